#!/bin/bash
# Puts the classes of the AARs that Maven copied to target/aar into target/classes,
# and has Debian's aapt build R (this package's and the AARs') and target/resources.ap_.
set -e
cd target
rm -rf aars gen && mkdir -p aars gen classes
res=() pkgs=()
for a in aar/*.aar; do
  d=aars/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d classes; done
  [ -f "$d/res/values/values.xml" ] && sed -i 's|<id name=|<item type="id" name=|g' "$d/res/values/values.xml"
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -I /usr/share/android-framework-res/framework-res.apk -J gen -F resources.ap_
javac -nowarn -d classes $(find gen -name R.java)
