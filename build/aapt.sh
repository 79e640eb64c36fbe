#!/bin/bash
# Unpacks the AARs onto the class path and links the app's and the AARs' resources with Debian's aapt:
# R.java for the app and for each library package, and the resources APK that Robolectric loads.
# Usage: aapt.sh BASEDIR TARGETDIR ANDROID_ALL_JAR
set -euo pipefail
BASE=$1; T=$2; ANDROID_ALL=$3
FW=/usr/share/android-framework-res/framework-res.apk
AAR_DIR=$T/aar; OUT=$T/aapt; RDIR=$T/generated-sources/r
mkdir -p "$AAR_DIR" "$OUT" "$RDIR" "$T/classes"

IFS=: read -r -a AARS < "$T/aars.txt" || true
RES_DIRS=(); PKGS=()
for a in "${AARS[@]}"; do
  [ -n "$a" ] || continue
  d=$AAR_DIR/$(basename "$a" .aar)
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes" 2>/dev/null || true
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes" 2>/dev/null || true; done
    if [ -d "$d/res" ]; then
      # aapt 1 rejects some of what newer tools write
      find "$d/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr [^>]*name="android:[^"]+")\s+format="[^"]*"#\1#g' \
        -e 's#(<attr )format="[^"]*"\s+(name="android:[^"]+")#\1\2#g' \
        -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g'
    fi
    touch "$d/.done"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES_DIRS+=("$d/res")
    if [ -s "$d/R.txt" ]; then
      p=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      [ -n "$p" ] && [ "$p" != "androidx.lifecycle.runtime" ] && PKGS+=("$p")
    fi
  elif [ -s "$d/R.txt" ]; then
    p=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "androidx.lifecycle.runtime" ] && PKGS+=("$p")
  fi
done

# framework extension: public android attrs newer than Debian's framework-res
FWX=$OUT/fwx
if [ ! -f "$OUT/framework-ext.apk" ]; then
  rm -rf "$FWX"; mkdir -p "$FWX/res/values"
  {
    echo '<?xml version="1.0" encoding="utf-8"?><resources>'
    javap -constants -cp "$ANDROID_ALL" 'android.R$attr' | sed -n -E 's/.*public static final int ([A-Za-z_0-9]+) = ([0-9]+);/\1 \2/p' | sort -u -k1,1 |
      while read -r n v; do
        if [ "$v" -gt $((0x01010606)) ]; then printf '<attr name="%s"/><public type="attr" name="%s" id="0x%08x"/>\n' "$n" "$n" "$v"; fi
      done
    echo '</resources>'
  } > "$FWX/res/values/attrs.xml"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$FWX/AndroidManifest.xml"
  # attrs that Debian's framework declares privately can't be declared again: drop them and link once more
  for try in 1 2; do
    aapt package -f -x -M "$FWX/AndroidManifest.xml" -S "$FWX/res" -I "$FW" -F "$OUT/framework-ext.apk" > "$FWX/log" 2>&1 || true
    for n in $(sed -n -E 's/.*Attribute "([A-Za-z_0-9]+)" has already been defined.*/\1/p' "$FWX/log"); do
      sed -i "/<attr name=\"$n\"\/>/d" "$FWX/res/values/attrs.xml"
    done
  done
  [ -f "$OUT/framework-ext.apk" ] || { cat "$FWX/log" >&2; exit 1; }
fi

# every @+id declared anywhere, so forward references resolve
IDS=$OUT/ids-res/values; mkdir -p "$IDS"
{
  echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  grep -rhoE '@\+id/[A-Za-z_0-9.]+' "$BASE/src/main/res" "${RES_DIRS[@]}" 2>/dev/null | sed 's#@+id/##' | sort -u |
    sed -E 's#(.*)#<item type="id" name="\1"/>#'
  echo '</resources>'
} > "$IDS/ids.xml"

S_ARGS=(-S "$BASE/src/main/res")
for r in "${RES_DIRS[@]}"; do S_ARGS+=(-S "$r"); done
S_ARGS+=(-S "$OUT/ids-res")
A_ARGS=(); [ -d "$BASE/src/main/assets" ] && A_ARGS=(-A "$BASE/src/main/assets")
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)

rm -rf "$RDIR"; mkdir -p "$RDIR"
aapt package -f -m --auto-add-overlay --no-version-vectors --max-res-version 30 \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FW" -I "$OUT/framework-ext.apk" \
  "${S_ARGS[@]}" "${A_ARGS[@]}" -J "$RDIR" -F "$OUT/resources.ap_" --extra-packages "$EXTRA" 2>&1 |
  grep -v -E 'beyond type entryCount|^\s*$' >&2 || true
[ -f "$RDIR/belroria/com/skillingyou/R.java" ] || { echo "aapt failed" >&2; exit 1; }
