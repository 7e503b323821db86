#!/usr/bin/env bash
# Android step of the build, run by Maven at generate-sources (exec-maven-plugin) in the project
# dir, after maven-dependency-plugin wrote target/aars.txt (the resolved AAR files, in pom order).
#  0. copy src/main/java to target/app-src (the pom's sourceDirectory), less tools/pending.txt;
#  1. unpack each AAR; its classes.jar and libs/*.jar go into target/classes, where javac, kotlinc
#     and surefire all see them (Maven puts no AAR on a class path);
#  2. aapt package: the app's res/ first, then each AAR's res/ as an overlay (pom order = a library
#     before its dependencies), linked against Debian's framework-res.apk (API 29)
#       -> target/generated-sources/r/<app package>/R.java (final ids; public.xml honoured)
#       -> target/android/resources.ap_ (resources.arsc + compiled XML + raw + assets) for Robolectric
#     then R.java for each library package from its R.txt (tools/library-r.py);
#  3. target/test-classes/com/android/tools/test_config.properties: where Robolectric finds them.
# Needs: aapt android-framework-res unzip (Debian), python3.
set -euo pipefail
FW=/usr/share/android-framework-res/framework-res.apk
T=target

# 0. sources to compile: src/main/java less the pending files/directories
rm -rf $T/app-src && mkdir -p $T/app-src
cp -a src/main/java/. $T/app-src/
while read -r p || [ -n "$p" ]; do   # also a last line without newline
  [[ -z $p || $p == \#* ]] || rm -rf "$T/app-src/$p"
done < tools/pending.txt

# 1. AARs: unpack; classes into target/classes
rm -rf $T/android $T/generated-sources/r
mkdir -p $T/android/aars $T/android/ids/values $T/classes $T/generated-sources/r
# the stylish-fonts asset database, built from the committed style table (never edited by hand)
mkdir -p $T/android/assets
python3 tools/fontstyles.py db src/main/resources/com/ralbevio/usemoji/fontstyle/fontstyles.txt $T/android/assets/stylishfonts.sqlite
IFS=: read -r -a aars < $T/aars.txt || true   # no trailing newline: read returns 1
dirs=()
for i in "${!aars[@]}"; do
  d=$T/android/aars/$(printf %03d "$i")-$(basename "${aars[$i]}" .aar)
  unzip -q -o "${aars[$i]}" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d $T/classes
  done
  dirs+=("$d")
done

# 2. resources: make the AAR res/ copies acceptable to aapt v1, then package
aapt dump resources $FW | sed -n 's/^ *spec resource 0x[0-9a-f]* android:\([^:]*\):.*/\1/p' \
  | sort -u > $T/android/framework-names.txt
res=()
for d in "${dirs[@]}"; do [ -d "$d/res" ] && res+=("$d/res"); done
python3 tools/aapt1-compat.py $T/android/framework-names.txt $T/android/ids/values/ids.xml "${res[@]}"
overlays=()
for r in "${res[@]}" $T/android/ids; do overlays+=(-S "$r"); done
assets=(-A $T/android/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FW \
  -S src/main/res "${overlays[@]}" "${assets[@]}" \
  -J $T/generated-sources/r -F $T/android/resources.ap_ --output-text-symbols $T/android

libs=()
for d in "${dirs[@]}"; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  libs+=("$pkg=$d/R.txt")
done
python3 tools/library-r.py $T/android/R.txt $T/generated-sources/r "${libs[@]}"

# 3. where Robolectric finds the resources
a=$PWD/$T/android/assets
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<END
android_resource_apk=$PWD/$T/android/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$a
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -n 1)
END
