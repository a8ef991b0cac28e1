#!/usr/bin/env bash
# Android build steps Maven has no plugin for: puts each AAR's classes on the class path and links the resources
# with Debian's aapt (R for the app, for com.ax.ad.cpc and for every library package).
#   scripts/android.sh main   AARs of the runtime scope -> target/classes, aapt -> target/generated-sources/r, target/resources.ap_
#   scripts/android.sh test   test-only AARs -> target/test-classes, Robolectric's test_config.properties
set -euo pipefail
cd "$(dirname "$0")/.."
mode=$1
target=$PWD/target
out=$target/classes
[ "$mode" = test ] && out=$target/test-classes
mkdir -p "$out"
extras=com.ax.ad.cpc
res=(-S src/main/res)
for aar in "$target/aars/$mode"/*.aar; do
  [ -e "$aar" ] || continue
  dir=$target/aars/unpacked/$(basename "$aar" .aar)
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -e "$jar" ] && unzip -q -o "$jar" -d "$out"
  done
  if [ "$mode" = main ] && [ -s "$dir/R.txt" ]; then
    extras=$extras:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
  fi
done
if [ "$mode" = main ]; then
  rm -rf "$target/generated-sources/r" && mkdir -p "$target/generated-sources/r"
  aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
    -F "$target/resources.ap_" --extra-packages "$extras"
else
  mkdir -p "$out/com/android/tools"
  printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.zenroro.menu\n' \
    "$PWD/src/main/AndroidManifest.xml" "$target/resources.ap_" > "$out/com/android/tools/test_config.properties"
fi
