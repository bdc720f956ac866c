#!/usr/bin/env bash
# Puts the AAR libraries' classes on the class paths and links their resources with the app's
# through Debian's aapt; writes the file by which Robolectric finds the result.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="${1:-$base/target}"
aars="$target/aar"
unpacked="$aars/unpacked"
framework=/usr/share/android-framework-res/framework-res.apk

# unpack_classes AAR DEST: the AAR's classes.jar and libs/*.jar go into DEST
unpack_classes() {
  local dir="$unpacked/$(basename "$1" .aar)"
  rm -rf "$dir" && mkdir -p "$dir" "$2"
  unzip -q -o "$1" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
  done
  return 0
}

for aar in "$aars"/test/*.aar; do [ -f "$aar" ] && unpack_classes "$aar" "$aars/test-classes"; done

res_args=() packages=()
for aar in "$aars"/main/*.aar; do
  unpack_classes "$aar" "$target/classes"
  dir="$unpacked/$(basename "$aar" .aar)"
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  [ -n "$(ls -A "$dir/res" 2>/dev/null)" ] || continue
  # what aapt v1 rejects in these AARs' resources
  find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g' \
    -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
    -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' {} +
  find "$dir/res" -path '*/layout*/*.xml' -exec sed -i -e 's/"@id\//"@+id\//g' {} +
  res_args+=(-S "$dir/res")
done

mkdir -p "$target/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${res_args[@]}" \
  --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

config="$target/test-config/com/android/tools"
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -n 1)
PROPS
