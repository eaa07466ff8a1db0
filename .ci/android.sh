#!/bin/bash
# Android build steps that Maven lacks: unpacks the AARs (classes.jar and libs/*.jar beside the app's classes,
# resources for aapt), then links src/main/res over the AARs' merged resources with Debian's aapt and writes R.java
# for the app and for each AAR's package under target/generated-sources/r.
# Usage: android.sh TARGET_DIR FRAMEWORK_RES_APK
set -e
target=$1; framework=$2; root=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/lib-classes" "$target/generated-sources/r"
for aar in "$target"/aars/*.aar; do
  dir=${aar%.aar}
  [ -d "$dir" ] && continue
  unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'R.txt' 'res/*' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$target/lib-classes" || [ $? -le 1 ]; fi
  done
done
python3 "$root/.ci/jetify.py" "$target/lib-classes/com/scwang"
# a fresh classes folder each build, so no class of a file that is left out survives
rm -rf "$target/classes" && cp -a "$target/lib-classes" "$target/classes"
python3 "$root/.ci/aar_res.py" merge "$target" "$framework"
# io.rong.imkit.R and io.rong.imlib.R (the IM stand-in's R classes that the code reads) get the app's ids
aapt package -f -m --auto-add-overlay --no-version-vectors --extra-packages io.rong.imkit:io.rong.imlib \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" -S "$target/aar-res" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" --output-text-symbols "$target"
python3 "$root/.ci/aar_res.py" r "$target"
# where Robolectric finds the linked app
mkdir -p "$target/test-classes/com/android/tools" "$target/assets"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$target/assets
android_custom_package=com.sylabex.app
PROPS
