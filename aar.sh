#!/bin/bash
# Android build steps Maven cannot do; exec-maven-plugin runs this in generate-sources, after
# maven-dependency-plugin copied every AAR to target/aar/<groupId>.<artifactId>.aar:
#  1. each AAR's classes.jar + libs/*.jar -> target/classes (compile + test class path)
#  2. aapt: app res + every AAR's res -> target/resources.ap_, plus R.java with the same final ids
#     for the app package, each library package and com.okd100.library (the common-lib widgets' R),
#     into target/generated-sources/r (a compile source root); an R.java is rewritten only when it
#     changed, so the compiler recompiles the code that inlined its ids exactly then
#  3. target/test-classes/com/android/tools/test_config.properties -> Robolectric loads the .ap_
set -euo pipefail; shopt -s nullglob
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res"; exit 1; }
T=target A=target/aar C=target/classes G=target/generated-sources/r
mkdir -p $C $G $T/r-new $T/test-classes/com/android/tools
for a in $A/*.aar; do rm -rf ${a%.aar}; unzip -qo $a -d ${a%.aar}; done
for j in $A/*/classes.jar $A/*/libs/*.jar; do unzip -qo $j -d $C; done
res=(-S src/main/res) pkgs=(com.okd100.library)   # first -S wins: app res overrides library res
[ -d src/main/assets ] && res+=(-A src/main/assets)
for d in $A/*/; do                          # only AARs that really ship resources
  [ "$(find $d/res -type f 2>/dev/null)" ] || continue
  res+=(-S $d/res)
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  --extra-packages $(IFS=:; echo "${pkgs[*]}") -J $T/r-new -F $T/resources.ap_
(cd $T/r-new && find . -name R.java) | while read r; do
  cmp -s $T/r-new/$r $G/$r || { mkdir -p $(dirname $G/$r); cp $T/r-new/$r $G/$r; }
done
rm -rf $T/r-new
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
P
