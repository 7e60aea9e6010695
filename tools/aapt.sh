#!/bin/sh
# Makes R and the resource apk as an Android build does: unzips each AAR's classes onto the class
# path, links the app's res with each AAR's res as an overlay, and writes R for the app and for each
# AAR whose classes use their own R.  Usage: aapt.sh BASEDIR TARGETDIR FRAMEWORK_APK
set -e
BASE=$1; T=$2; FRAMEWORK=$3
GEN=$T/generated-sources/r
rm -rf "$GEN" "$T/aar/x"; mkdir -p "$GEN" "$T/aar/x" "$T/classes" "$T/test-classes"
res=""; pkgs=""
for scope in main test; do
  if [ $scope = main ]; then cls=$T/classes; else cls=$T/test-classes; fi
  for a in "$T/aar/$scope"/*.aar; do
    [ -f "$a" ] || continue
    d=$T/aar/x/$(basename "$a" .aar)
    unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$cls" -x 'META-INF/MANIFEST.MF'
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$cls" -x 'META-INF/MANIFEST.MF'; done
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec \
        sed -i 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
      res="$res -S $d/res"
    fi
    if [ -s "$d/R.txt" ] || [ -d "$d/res" ]; then
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
      [ -n "$p" ] && pkgs="$pkgs:$p"
    fi
  done
done
ASSETS=""; [ -d "$BASE/src/main/assets" ] && ASSETS="-A $BASE/src/main/assets"
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" $res $ASSETS \
  -I "$FRAMEWORK" -J "$GEN" -F "$T/resources.ap_" ${pkgs:+--extra-packages "${pkgs#:}"}
