#!/bin/bash
# Run by Maven (exec-maven-plugin) after the AARs are copied to target/aars: unpacks each AAR's
# classes into target/classes, makes R.java with Debian's aapt for the app and each AAR's package,
# and the resources apk that Robolectric reads (src/test/resources/com/android/tools/test_config.properties),
# in which src/test/res overlays the app's own strings.
set -e
t=target
fw=/usr/share/android-framework-res/framework-res.apk
res=()
pkgs=()
for aar in $t/aars/*.aar; do
    d=${aar%.aar}
    rm -rf "$d"
    unzip -q "$aar" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d $t/classes; fi
    if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
mkdir -p $t/generated-sources/r $t/test-r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $fw -S src/main/res "${res[@]}" \
    -J $t/generated-sources/r --extra-packages "$extra"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $fw -S src/test/res -S src/main/res "${res[@]}" \
    -J $t/test-r --extra-packages "$extra" -F $t/test-resources.apk
# the overlay only gives other values to the app's names, so both runs must number them alike
diff -r $t/generated-sources/r $t/test-r
