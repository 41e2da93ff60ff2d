#!/usr/bin/env bash
# Called by exec-maven-plugin (generate-sources) after maven-dependency-plugin copied every AAR of the
# build (all scopes, transitive) to target/aar-files/. It
#  - unzips each AAR to target/aar/<groupId>.<artifactId>-<version>/ and rewrites its res for aapt v1
#    (tools/aapt1-fix-res.py),
#  - unzips classes.jar (+ libs/*.jar) into target/classes, where javac, kotlinc and surefire see them,
#  - links app res + all AAR res with Debian's aapt v1 against framework-res.apk (+ a generated
#    'framework-extras' package for API 30+ symbols) into target/android/resources.ap_ (binary resources
#    and merged assets, what Robolectric loads via test_config.properties) and R.txt,
#  - writes R.java for the app package, the app-module packages (src/main/r-packages.txt) and each AAR
#    package into target/generated-sources/aapt (tools/gen-r.py).
# Env: BASEDIR TARGET AAPT FRAMEWORK_RES ANDROID_ALL (set in the pom).
set -euo pipefail
BASEDIR=${BASEDIR:-$(pwd)}
TARGET=${TARGET:-$BASEDIR/target}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
ANDROID_ALL=${ANDROID_ALL:?set ANDROID_ALL to the org.robolectric:android-all jar}
AAR_DIR=$TARGET/aar
OUT=$TARGET/android
GEN=$TARGET/generated-sources/aapt
mkdir -p "$OUT" "$GEN" "$TARGET/classes"
rm -rf "$OUT/assets"

command -v "$AAPT" >/dev/null || { echo "android-res.sh: $AAPT not found (apt-get install -y aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-res.sh: $FRAMEWORK_RES missing (apt-get install -y android-framework-res)" >&2; exit 1; }

shopt -s nullglob
# unpacked classes are redone when this script or the Jetify step changes
STAMP_KEY=$(cat "$0" "$(dirname "$0")/Jetify.java" | md5sum | cut -c1-8)
# unzip each AAR once (stamp = the .aar file itself), then make its res digestible for aapt v1
mkdir -p "$AAR_DIR"
unzipped=0
for f in "$TARGET"/aar-files/*.aar; do
  name=$(basename "$f" .aar)
  if [ ! -d "$AAR_DIR/$name" ] || [ "$f" -nt "$AAR_DIR/$name" ]; then
    rm -rf "$AAR_DIR/$name"; mkdir -p "$AAR_DIR/$name"
    unzip -qo "$f" -d "$AAR_DIR/$name"
    unzipped=1
  fi
done
if [ $unzipped = 1 ]; then
  python3 "$(dirname "$0")/aapt1-fix-res.py" "$AAR_DIR"/*/res
fi
libres=()
pkgs=()
libr=()
for d in "$AAR_DIR"/*/; do
  d=${d%/}
  name=$(basename "$d")
  # classes: classes.jar plus any bundled libs/*.jar
  stamp="$OUT/stamps/$name.classes.$STAMP_KEY"
  if [ ! -f "$stamp" ]; then
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      tmp="$OUT/tmp-classes"; rm -rf "$tmp"; mkdir -p "$tmp"
      unzip -qo "$j" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' -d "$tmp"
      # keep META-INF/*.kotlin_module: kotlinc finds top-level/extension functions (isVisible,
      # lifecycleScope) through it. Two libraries may ship the same name (library_release.kotlin_module):
      # rename the newcomer instead of overwriting.
      for km in "$tmp"/META-INF/*.kotlin_module; do
        [ -e "$TARGET/classes/META-INF/$(basename "$km")" ] && mv "$km" "${km%.kotlin_module}__$name.kotlin_module"
      done
      # AARs built for the old support library get their references rewritten, as Jetifier would
      case "$name" in io.github.scwang90.*|com.alibaba.arouter-api-*|cn.bingoogolapple.bga-refreshlayout-*) java -cp "$ASM_CP" "$(dirname "$0")/Jetify.java" "$tmp" ;; esac
      cp -r "$tmp/." "$TARGET/classes/"
    done
    mkdir -p "$OUT/stamps"; touch "$stamp"
  fi
  # assets (aapt v1 takes a single -A dir: merge into one)
  if [ -d "$d/assets" ]; then mkdir -p "$OUT/assets"; cp -r "$d/assets/." "$OUT/assets/"; fi
  # resources
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    libres+=("$d/res")
  fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -n "$p" ]; then
      if [ -f "$d/R.txt" ]; then libr+=("$p=$d/R.txt"); else pkgs+=("$p"); fi
    fi
  fi
done

# R packages of the app's own modules (one per line, # comments allowed)
if [ -f "$BASEDIR/src/main/r-packages.txt" ]; then
  while read -r p; do p=${p%%#*}; p=$(echo "$p" | tr -d '[:space:]'); [ -n "$p" ] && pkgs+=("$p"); done < "$BASEDIR/src/main/r-packages.txt"
fi


# app assets win over library assets
if [ -d "$BASEDIR/src/main/assets" ]; then mkdir -p "$OUT/assets"; cp -r "$BASEDIR/src/main/assets/." "$OUT/assets/"; fi
aargs=(); [ -d "$OUT/assets" ] && aargs=(-A "$OUT/assets")

sargs=()
[ -d "$BASEDIR/src/main/res" ] && sargs+=(-S "$BASEDIR/src/main/res")
for r in "${libres[@]}"; do sargs+=(-S "$r"); done

# framework resources newer than framework-res.apk (API 29), taken from android-all's android.R ids, as a
# second 'android' package for -I (see tools/gen-framework-extras.py)
if [ ! -f "$OUT/framework-extras.apk" ] || [ "$ANDROID_ALL" -nt "$OUT/framework-extras.apk" ]; then
  python3 "$(dirname "$0")/gen-framework-extras.py" "$ANDROID_ALL" "$FRAMEWORK_RES" "$OUT/framework-extras"
  "$AAPT" package -f -x -M "$OUT/framework-extras/AndroidManifest.xml" -S "$OUT/framework-extras/res" \
    -F "$OUT/framework-extras.apk"
fi

rm -rf "$OUT/aapt-java"; mkdir -p "$GEN" "$OUT/aapt-java"   # aapt writes R.txt only together with R.java
set -x
"$AAPT" package -f -m --auto-add-overlay --no-crunch \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" -I "$OUT/framework-extras.apk" \
  "${sargs[@]}" "${aargs[@]}" \
  -J "$OUT/aapt-java" --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_"
set +x
# R.java: every symbol for the app package and the app-module packages, the AAR's own symbols for each library
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASEDIR/src/main/AndroidManifest.xml" | head -1)
R_SKIP_IF_IN="$TARGET/selected-src" python3 "$(dirname "$0")/gen-r.py" "$OUT/R.txt" "$GEN" --all "$app_pkg" "${pkgs[@]}" --lib "${libr[@]}"
