# Run by exec-maven-plugin in generate-sources (cwd = project basedir).
# In : target/aar.txt, target/aar-test.txt  (AAR paths in ~/.m2, written by dependency:build-classpath)
# Out: target/classes/**       classes of every compile-scope AAR (classes.jar + libs/*.jar)
#      target/test-classes/**  classes of test-scope AARs (androidx.test:monitor, ...)
#      target/generated-sources/r/**/R.java  app package + --extra-packages (final int ids)
#      target/resources.ap_    resource APK (binary manifest, resources.arsc, res/, assets/)
# Arg: $1 = extra own packages that need an R class, colon separated
set -eu
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
pkgs=$1 res= n=0
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r

unpack() {  # $1 = .aar, $2 = class output dir; sets $d = unpacked AAR dir
  n=$((n + 1)); d=$T/aar/$n-$(basename "$1" .aar)
  unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}

for aar in $(tr ':' ' ' < $T/aar-test.txt); do unpack "$aar" $T/test-classes; done
# aar.txt is in Maven resolution order; the first -S wins, so app res first, then the libraries.
for aar in $(tr ':' ' ' < $T/aar.txt); do
  unpack "$aar" $T/classes
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then res="$res -S $d/res"; fi
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
done
pkgs=$(echo "$pkgs" | tr ':' '\n' | sed '/^$/d' | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res $res -A src/main/assets \
  -I $FRAMEWORK -J $T/generated-sources/r --extra-packages "$pkgs" -F $T/resources.ap_
