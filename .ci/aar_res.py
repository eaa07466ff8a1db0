#!/usr/bin/env python3
"""The AARs' resources for Debian's aapt (v1, linking against Android 10's framework-res.apk, API 29).

`aar_res.py merge TARGET FRAMEWORK` merges the res/ folders of the AARs unpacked under TARGET/aars/ into
TARGET/aar-res/, as Android's build merges them: libraries in dependency order (a library's R.txt holds its
dependencies' names, so the smaller R.txt goes first) and the later one wins, one definition per name, the
attrs that styleables define hoisted to one top-level definition, `<macro>`s expanded,
ids and fractions written as `<item>`s, the ids that layouts add declared up front. A framework attr newer than
API 29 (android:lStar) becomes the app attr `android_NAME`, so the styleable field `Foo_android_NAME` that the
library reads still exists; the folders for API 30 and up (Material's dynamic colours) are left out, as they
refer to framework resources that API 29 lacks. Skipped when the AARs haven't changed.

`aar_res.py r TARGET` writes R.java for each AAR's package (its manifest's package, its names from its
R.txt) under TARGET/generated-sources/r with the linked app's ids (TARGET/R.txt from aapt), and reports the
names that the linked app lacks and how many of them the AAR's classes read.
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET
from xml.sax.saxutils import escape

for prefix, uri in [('android', 'http://schemas.android.com/apk/res/android'), ('tools', 'http://schemas.android.com/tools'),
                    ('xliff', 'urn:oasis:names:tc:xliff:document:1.2')]:
    ET.register_namespace(prefix, uri)
ARRAYS = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable'}


def aars(target):
    """The unpacked AARs with resources, dependencies first."""
    def size(d):
        return os.path.getsize(d + '/R.txt') if os.path.exists(d + '/R.txt') else 0
    return sorted((d for d in glob.glob(target + '/aars/*/') if os.path.isdir(d + 'res')), key=lambda d: (size(d), d))


def framework_public(framework):
    """(type, name) of every public resource of the framework."""
    dump = subprocess.run(['aapt', 'dump', 'resources', framework], capture_output=True, text=True).stdout
    return {(t, n) for t, n, f in re.findall(r'spec resource 0x\w+ android:(\w+)/(\S+): flags=0x(\w+)', dump)
            if int(f, 16) & 0x40000000}


def merge(target, framework):
    out, stamp = target + '/aar-res', target + '/aar-res.stamp'
    dirs = aars(target)
    key = hashlib.sha1(repr([(d[len(target):], os.path.getmtime(d + 'res')) for d in dirs] + [open(__file__).read()]).encode()).hexdigest()
    if os.path.exists(stamp) and open(stamp).read() == key:
        return
    public = framework_public(framework)
    values, files, attrs, macros = {}, {}, {}, {}
    for d in dirs:
        for path in sorted(glob.glob(d + 'res/*/*')):
            qualifier = path.split('/')[-2]
            if int((re.findall(r'-v(\d+)$', qualifier) or [0])[0]) > 29:
                continue
            if not qualifier.startswith('values'):
                files[qualifier + '/' + os.path.basename(path)] = path
                continue
            entries = values.setdefault(qualifier, {})
            for e in ET.parse(path).getroot():
                name = e.get('name')
                if e.tag == 'macro':
                    macros[name] = e.text or ''
                    continue
                if e.tag in ('id', 'dimen'):                # aapt v1 reads ids and fractions only as <item>s
                    e.tag, e.attrib['type'] = 'item', e.tag
                elif e.tag == 'declare-styleable':
                    old = entries.get(('styleable', name))
                    names = [a.get('name') for a in (old if old is not None else [])]
                    for a in (a for a in e if a.tag == 'attr'):
                        a_name = a.get('name')
                        if a_name.startswith('android:') and ('attr', a_name[8:]) not in public:
                            a_name = 'android_' + a_name[8:]
                            attrs.setdefault(a_name, ET.Element('attr', name=a_name))
                        if not a_name.startswith('android:') and (a.get('format') or len(a)):  # one, at the top
                            attrs[a_name] = a
                            a.set('name', a_name)
                        names += [a_name] if a_name not in names else []
                    e = ET.Element('declare-styleable', name=name)
                    for a_name in names:
                        ET.SubElement(e, 'attr', name=a_name)
                if e.tag == 'attr':
                    if e.get('format') or len(e) or name not in attrs:
                        attrs[name] = e
                    continue
                if e.tag in ('eat-comment', 'public'):
                    continue
                entries[(ARRAYS.get(e.tag, e.get('type') or e.tag), name)] = e
    values.setdefault('values', {}).update({('attr', n): a for n, a in attrs.items()})

    def expand(text):
        while '@macro/' in text:
            text = re.sub(r'@macro/(\w+)', lambda m: escape(macros[m.group(1)]), text)
        return text
    shutil.rmtree(out, ignore_errors=True)
    for rel, path in files.items():
        os.makedirs(os.path.dirname(out + '/' + rel), exist_ok=True)
        if not path.endswith('.xml'):
            shutil.copyfile(path, out + '/' + rel)
            continue
        text = expand(open(path, encoding='utf-8').read())
        for name in re.findall(r'@\+id/(\w+)', text):   # declared up front: aapt v1 wants them before their use
            values['values'].setdefault(('id', name), ET.Element('item', type='id', name=name))
        with open(out + '/' + rel, 'w', encoding='utf-8') as f:
            f.write(text)
    for qualifier, entries in values.items():
        os.makedirs(out + '/' + qualifier)
        body = []
        for (kind, name), e in entries.items():
            e.tail = '\n'
            body.append(expand(ET.tostring(e, encoding='unicode')))
        with open(out + '/' + qualifier + '/values.xml', 'w') as f:
            f.write('<resources>\n' + ''.join(body) + '</resources>\n')
    print('aar_res: merged the resources of %d AARs into %s' % (len(dirs), out))
    with open(stamp, 'w') as f:
        f.write(key)


def r_classes(target):
    app = {}
    for line in open(target + '/R.txt'):
        kind, rtype, name, value = line.rstrip('\n').split(' ', 3)
        app[(rtype, name)] = (kind, value)
    out = target + '/generated-sources/r'
    missing = {}
    for d in glob.glob(target + '/aars/*/'):
        if not os.path.exists(d + 'R.txt') or not os.path.getsize(d + 'R.txt'):
            continue
        package = re.search(r'package="([\w.]+)"', open(d + 'AndroidManifest.xml').read()).group(1)
        classes = {}
        for line in open(d + 'R.txt'):
            rtype, name = line.split()[1:3]
            if (rtype, name) not in app:
                missing.setdefault(package, []).append(rtype + '/' + name)
                continue
            kind, value = app[(rtype, name)]
            classes.setdefault(rtype, []).append('    public static final %s %s = %s;\n'
                                                 % (kind, name, value.replace('{ ', '{').replace(' }', '}')))
        os.makedirs(out + '/' + package.replace('.', '/'), exist_ok=True)
        with open(out + '/' + package.replace('.', '/') + '/R.java', 'w') as f:
            f.write('package %s;\n\npublic final class R {\n' % package)
            for rtype, fields in sorted(classes.items()):
                f.write('  public static final class %s {\n%s  }\n' % (rtype, ''.join(sorted(set(fields)))))
            f.write('}\n')
        if package in missing:
            read = read_by_classes(d + 'classes.jar', package, missing[package])
            print('aar_res: %s: %d names of its R.txt not linked, %d read by its classes %s'
                  % (package, len(missing[package]), len(read), ' '.join(read)))


def read_by_classes(jar, package, names):
    """Those of names (type/name) that a class of the jar reads: its constant pool holds R$type and name."""
    read = set()
    with zipfile.ZipFile(jar) as classes:
        for data in (classes.read(c) for c in classes.namelist() if c.endswith('.class')):
            read.update(n for n in names if (package.replace('.', '/') + '/R$' + n.split('/')[0]).encode() in data
                        and b'\x01' + len(n.split('/')[1]).to_bytes(2, 'big') + n.split('/')[1].encode() in data)
    return read


if __name__ == '__main__':
    merge(*sys.argv[2:4]) if sys.argv[1] == 'merge' else r_classes(sys.argv[2])
