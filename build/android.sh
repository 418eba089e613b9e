#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied, puts their classes on Maven's class paths,
# runs Debian's aapt once to make every R class and the resource package, and writes Robolectric's
# test_config.properties.  Usage: android.sh <target dir> <generated sources dir>
set -euo pipefail
target=$1 gen=$2
root=$(cd "$(dirname "$0")/.." && pwd)
work=$target/aar/unpacked
rm -rf "$work" "$gen" "$target/assets"
mkdir -p "$work" "$gen" "$target/classes" "$target/test-classes/com/android/tools" "$target/assets"
[ -d "$root/src/main/assets" ] && cp -r "$root/src/main/assets/." "$target/assets/"

res_args=() packages=()
unpack() { # <aar> <classes dir>
  local name dir
  name=$(basename "$1" .aar) dir=$work/$(basename "$1" .aar)
  unzip -q -o "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
  done
  [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$target/assets/"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt v1 does not read two aapt2-style forms: <id name=".."/> and a format on a redeclared android: attr
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
  return 0
}
for aar in "$target"/aar/main/*.aar; do unpack "$aar" "$target/classes"; done
for aar in "$target"/aar/test/*.aar; do
  [ -f "$target/aar/main/$(basename "$aar")" ] || unpack "$aar" "$target/test-classes"
done

manifest=$root/src/main/AndroidManifest.xml
aapt package -f -m --auto-add-overlay -M "$manifest" -S "$root/src/main/res" "${res_args[@]}" \
  -A "$target/assets" -I /usr/share/android-framework-res/framework-res.apk -J "$gen" \
  -F "$target/resources.ap_" --extra-packages "$(IFS=:; echo "${packages[*]}")"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_merged_assets=$target/assets
android_resource_apk=$target/resources.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
PROPS
