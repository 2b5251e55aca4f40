#!/usr/bin/env bash
# Build step run by Maven (antrun, generate-sources): unpacks the AARs that the dependency plugin
# copied, puts their classes on the class path (test-only AARs on the test class path), has
# Debian's aapt link the app's and the libraries' res into R classes and target/resources.ap_,
# and writes the file through which Robolectric finds the manifest and the resources.
set -euo pipefail
target=$1
framework=$2
top=$(cd "$(dirname "$0")/.." && pwd)
work=$target/aar-unpacked
gen=$target/generated-sources/r
rm -rf "$work" "$gen"
mkdir -p "$work" "$gen" "$target/classes" "$target/test-classes/com/android/tools"
packages=()
resdirs=()
for scope in main test; do
  out=$target/classes
  [ "$scope" = test ] && out=$target/test-classes
  for aar in "$target"/aars/"$scope"/*/*.aar; do
    [ -e "$aar" ] || continue
    dir=$work/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/MANIFEST.MF'
    done
    if [ "$scope" = main ]; then
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
      if [ -d "$dir/res" ]; then
        # Debian's aapt rejects <id name=.../> in values files.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        resdirs+=(-S "$dir/res")
      fi
    fi
  done
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J "$gen" -M "$top/src/main/AndroidManifest.xml" -S "$top/src/main/res" \
  "${resdirs[@]}" -I "$framework" --extra-packages "$extra" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.zunpos.kds
PROPS
