#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (pom.xml): unpacks the AARs, makes R with Debian's aapt
# and copies the sources that compile (src/main/java less build/excluded-sources.txt).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
AAPT=${AAPT:-aapt}

# 1. AARs: one folder each; their classes (and libs/*.jar) go onto the class path.
rm -rf $T/aars $T/classes && mkdir -p $T/aars $T/classes $T/test-classes
for f in $T/aar-files/*.aar; do
  n=$(basename "$f" .aar)
  unzip -qo "$f" -d $T/aars/$n
  # (ARouter's ClassUtils reads the APK's dex: stubs/ holds its JVM stand-in)
  [ -f $T/aars/$n/classes.jar ] && unzip -qo $T/aars/$n/classes.jar -d $T/classes -x 'com/alibaba/android/arouter/utils/ClassUtils*' >/dev/null || [ $? -eq 11 ]
  for j in $T/aars/$n/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
done
for f in $T/test-aar-files/*.aar; do
  n=$(basename "$f" .aar)
  [ -d $T/aars/$n ] && continue
  mkdir -p $T/test-aars/$n && unzip -qo "$f" -d $T/test-aars/$n
  [ -f $T/test-aars/$n/classes.jar ] && unzip -qo $T/test-aars/$n/classes.jar -d $T/test-classes
done
# SmartRefreshLayout 2.0.6 and ARouter 1.5.2 were built against the support library: point them at AndroidX (Jetifier's job)
java -cp "$T/tools/*" build/Jetify.java $T/classes/com/scwang $T/classes/com/alibaba/android/arouter
# aapt 1 can't read two forms that AAR values files hold
sed -i -e 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' \
       -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' $T/aars/*/res/values*/*.xml 2>/dev/null || true
# nor an @id that a layout names before it is declared
sed -i 's#"@id/#"@+id/#g' $T/aars/*/res/layout*/*.xml 2>/dev/null || true

# 2. The sources that compile
rm -rf $T/built-sources && mkdir -p $T/built-sources
grep -v -e '^#' -e '^\s*$' build/excluded-sources.txt | sed 's#^#./#' > $T/excluded.list || true
tar -C src/main/java -cf - --anchored --exclude-from=$T/excluded.list . | tar -C $T/built-sources -xf -

# 3. R for the app, for each package of this project whose R the sources use, and for each AAR
PKGS=$(cat build/r-packages.txt | grep -v '^#' | tr '\n' ':')
RES=()
for d in $T/aars/*/; do
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  m=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$m" ] && PKGS="$PKGS$m:"
done
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
$AAPT package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${RES[@]}" $([ -d src/main/assets ] && echo -A src/main/assets) -I $FRAMEWORK -J $T/generated-sources/r \
  --extra-packages "${PKGS%:}" -F $T/resources.ap_

# 3b. The ViewBinding classes that AGP would generate for the layouts the sources bind
python3 build/viewbinding.py $T/built-sources src/main/res/layout $T/generated-sources/r --project src/main/java --classpath stubs:$T/classes

# 4. ARouter's route tables from the @Route annotations of the sources in the build
bash build/arouter-routes.sh $T/built-sources $T/generated-sources/r

# 5. Robolectric reads the binary resources from here
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
P
