#!/usr/bin/env bash
# Packages the manifest and src/main/res with Debian's aapt into target/resources.apk, each resource at the
# id that R.java holds: public.xml is derived from R.java's fields and passed as an overlay.
set -eu
out=target/aapt/res/values
mkdir -p "$out"
awk '/ class [a-z]+ \{/ { type = $5 }
  /public static int/ { sub(";", "", $6); printf "  <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", type, $4, $6 }' \
  src/main/java/com/talrotro/RollCall/R.java | { echo '<resources>'; cat; echo '</resources>'; } > "$out/public.xml"
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -S target/aapt/res --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk -F target/resources.apk
