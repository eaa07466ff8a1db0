#!/usr/bin/env python3
"""Recomputes build-excludes.txt: compiles, adds every source file with a build error to the list, and repeats
until the build is green (a file comes in only when it and all that it uses compile).
Usage, from the project's root: python3 .ci/excludes.py [--reset]   (--reset starts from an empty list)."""
import os, re, subprocess, sys

ex = 'build-excludes.txt'
src = os.path.join(os.getcwd(), 'target/build-src/')
if '--reset' in sys.argv:
    open(ex, 'w').close()
excl = set(l.strip() for l in open(ex) if l.strip())
stubs = set()
for d, _, fs in os.walk('stubs'):
    for f in fs:
        stubs.add(os.path.relpath(os.path.join(d, f), 'stubs'))
run = 0
while True:
    run += 1
    r = subprocess.run(['mvn', '-B', 'compile'], capture_output=True, text=True)
    out = r.stdout + r.stderr
    if r.returncode == 0:
        print('green after', run, 'runs;', len(excl), 'files excluded')
        break
    bad = set(m.group(1) for m in re.finditer(
        r'^\[ERROR\] (?:file://)?' + re.escape(src) + r'(\S+?\.(?:kt|java))[:\[]', out, re.M))
    if bad & stubs:
        sys.exit('errors in stubs/: ' + ' '.join(sorted(bad & stubs)[:20]))
    new = bad - excl
    if not new:
        sys.exit(out[-3000:] + '\nthe build fails with no new file to exclude')
    excl |= new
    open(ex, 'w').write(''.join(p + '\n' for p in sorted(excl)))
    print('run', run, ': +', len(new), 'excluded, total', len(excl), flush=True)
