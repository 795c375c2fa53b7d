#!/bin/bash
# Run by exec-maven-plugin (phase generate-sources, cwd = project dir) right after
# dependency:copy-dependencies has copied every AAR to target/aar/<scope>/.
# 1. Each AAR's classes.jar is unpacked into target/classes (compile/runtime scope) or
#    target/test-classes (test scope): Maven itself puts no AAR on any class path.
# 2. aapt (v1) compiles app + library resources (+ src/main/assets) into target/app.ap_,
#    which Robolectric loads (src/test/resources/com/android/tools/test_config.properties),
#    and writes R.java for the app package and for each library package that has resources.
set -euo pipefail
T=target
trap 'rm -rf $T/aar' EXIT   # copied afresh on every build: no stale AAR survives a version bump
rm -rf $T/aar-x $T/generated-sources/r
mkdir -p $T/aar-x $T/generated-sources/r $T/classes $T/test-classes
RES=() PKGS=()
for aar in $T/aar/*/*.aar; do
  scope=$(basename "$(dirname "$aar")")
  d=$T/aar-x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  if [ "$scope" = test ]; then unzip -qo "$d/classes.jar" -d $T/test-classes; continue; fi
  unzip -qo "$d/classes.jar" -d $T/classes
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    # aapt1 does not know the <id name="x"/> shorthand that newer AGP writes into AARs
    sed -i -e 's/<id name=/<item type="id" name=/g' -e 's#</id>#</item>#g' "$d"/res/values*/*.xml
    RES+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  fi
done
[ -d src/main/assets ] && RES+=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -J $T/generated-sources/r -F $T/app.ap_
