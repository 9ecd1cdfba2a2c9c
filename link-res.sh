#!/bin/sh
# Build step (run by Maven in generate-sources): unpacks each AAR that Maven copied into target/aar,
# puts its classes into target/classes, and links the app's resources with the AARs' through
# Debian's aapt, which writes one R class into every R package that the code imports.
set -e
T=target
mkdir -p $T/aar-x $T/classes $T/generated-sources/r $T/classes/com/android/tools
P=com.camera.activity:com.camera:com.solrinor.camera.sdk:com.camera.lib:androidx.media
S=
for a in $T/aar/*.aar; do
  n=$(basename "$a" .aar)
  d=$T/aar-x/$n
  if [ ! -d "$d" ]; then
    mkdir -p "$d"
    (cd "$d" && jar xf "../../aar/$n.aar")
    if [ -f "$d/classes.jar" ]; then (cd $T/classes && jar xf "../aar-x/$n/classes.jar"); fi
  fi
  if [ -d "$d/res" ]; then S="$S -S $d/res"; fi
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
done
aapt package -f -m --auto-add-overlay --extra-packages "$P" -J $T/generated-sources/r \
  -M src/main/AndroidManifest.xml -S src/main/res $S -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.x10_linked.cam\n' \
  "$(pwd)/$T/resources.ap_" "$(pwd)/src/main/AndroidManifest.xml" > $T/classes/com/android/tools/test_config.properties
