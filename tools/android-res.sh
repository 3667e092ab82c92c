#!/usr/bin/env bash
# Build step run by Maven in generate-sources (see pom.xml):
#  1. links every source of src/main/java that tools/excluded-sources.txt does not name, and the library
#     stand-ins of stubs/*/src (all but the backend), into target/src-main;
#  2. unpacks the library AARs: classes into target/classes (test-only AARs into target/test-classes),
#     resources into target/aars, rewriting three AAPT2-only forms that aapt 1 rejects;
#  3. runs aapt once: R.java for the app and every library package, and the resources apk Robolectric reads;
#  4. writes Robolectric's test_config.properties.
set -euo pipefail
base="$1"
t="$base/target"
cd "$base"

# 1. sources
rm -rf "$t/src-main"
mkdir -p "$t/src-main"
mapfile -t excluded < <(sed -e 's/#.*//' -e 's/[[:space:]]*$//' tools/excluded-sources.txt | grep -v '^$' || true)
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) | while read -r f; do
  skip=
  for p in "${excluded[@]}"; do
    # shellcheck disable=SC2053
    if [[ "$f" == $p || "$f" == ${p%/}/* ]]; then skip=1; break; fi
  done
  [ -n "$skip" ] && continue
  mkdir -p "$t/src-main/$(dirname "$f")"
  ln -s "$base/src/main/java/$f" "$t/src-main/$f"
done
# the small library stand-ins of stubs/ (the backend stand-in is not part of the app)
for d in stubs/*/src; do
  [ "$d" = stubs/backend/src ] && continue
  (cd "$d" && find . -type f -name '*.java' | sed 's|^\./||') | while read -r f; do
    mkdir -p "$t/src-main/$(dirname "$f")"
    ln -s "$base/$d/$f" "$t/src-main/$f"
  done
done

# 2. AARs
rm -rf "$t/aars"
mkdir -p "$t/aars" "$t/classes" "$t/test-classes"
unpack() { # list-file first-number classes-dir
  local n=$2 a name d
  while read -r a; do
    [ -z "$a" ] && continue
    if [ "$3" = "$t/test-classes" ] && grep -qF "$a" <({ tr ':' '\n' < "$t/aar-main.txt"; echo; }); then continue; fi
    name=$(basename "$a" .aar)
    d="$t/aars/$(printf '%03d' "$n")-$name"
    n=$((n + 1))
    mkdir -p "$d"
    unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qqo "$d/classes.jar" -d "$3" -x 'META-INF/MANIFEST.MF'
    if [ -d "$d/libs" ]; then for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qqo "$j" -d "$3" -x 'META-INF/MANIFEST.MF'; done; fi
    if [ -d "$d/res" ]; then
      find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
        -e 's|<id name="([^"]*)"[[:space:]]*/>|<item type="id" name="\1"/>|g' \
        -e 's|(<attr) format="[^"]*" (name="android:[^"]*")|\1 \2|g' \
        -e 's|(<attr name="android:[^"]*") format="[^"]*"|\1|g' {} +
      find "$d/res" -name '*.xml' -path '*layout*' -exec sed -i -e 's|"@id/|"@+id/|g' {} +
    fi
  done < <({ tr ':' '\n' < "$1"; echo; })
}
unpack "$t/aar-main.txt" 0 "$t/classes"
unpack "$t/aar-test.txt" 500 "$t/test-classes"

# 3. aapt
ress=() pkgs=()
for d in "$t"/aars/*/; do
  [ "$(basename "$d" | cut -c1)" = 5 ] && continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ]; then ress+=(-S "$d/res"); fi
  if [ -d "$d/res" ] || [ -s "$d/R.txt" ]; then pkgs+=("$pkg"); fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
rm -f "$t/android/resources.ap_"
mkdir -p "$t/generated-sources/aapt" "$t/android"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${ress[@]}" "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/aapt" --extra-packages "$extra" -F "$t/android/resources.ap_" 2>&1 \
  | grep -v 'nothing matches overlay file' || true
[ -f "$t/android/resources.ap_" ] || { echo "aapt failed" >&2; exit 1; }

# 4. Robolectric
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$t/android/resources.ap_
android_custom_package=ralrorix.taala.android
PROPS
