#!/bin/sh
# Unpacks the AARs that Maven copied to target/aar: their classes into target/classes, since Maven
# puts no AAR on a class path, and their resources beside the app's, for aapt to link into R.
set -e
cd target
mkdir -p classes generated-sources/r
S= P=
for a in aar/*.aar; do
  d=${a%.aar}
  mkdir -p $d && (cd $d && jar xf ../../$a)
  [ ! -f $d/classes.jar ] || (cd classes && jar xf ../$d/classes.jar)
  [ ! -d $d/res ] || { S="$S -S $d/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"; }
done
aapt package -f -m --auto-add-overlay --extra-packages ${P#:} -J generated-sources/r \
  -M ../src/main/AndroidManifest.xml -S ../src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -F resources.ap_
