#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unzips each AAR into its own folder and its classes
# onto the class path (test-only AARs onto the test class path), makes R with aapt, and tells
# Robolectric where the manifest and the linked resources are.
# Usage: bash aar.sh <framework-res.apk>
set -e
T=target
A=$T/aar
rm -rf $A/x
mkdir -p $A/x $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
S=
P=
for f in $A/compile/*.aar; do
    d=$A/x/$(basename $f .aar)
    unzip -qo $f -d $d
    unzip -qo $d/classes.jar -d $T/classes -x 'META-INF/*'
    if [ -d $d/res ]; then S="$S -S $d/res"; fi
    P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$1" -S src/main/res $S \
    --extra-packages ${P#:} -J $T/generated-sources/r -F $T/resources.ap_
for f in $A/test/*.aar; do
    if [ ! -f $A/compile/$(basename $f) ]; then
        d=$A/x/$(basename $f .aar)
        unzip -qo $f -d $d
        unzip -qo $d/classes.jar -d $T/test-classes -x 'META-INF/*'
    fi
done
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" \
    > $T/test-classes/com/android/tools/test_config.properties
