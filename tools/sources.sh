#!/bin/sh
# Lays out the app's sources for the compilers: src/main/java less the files that build-excludes.txt
# still leaves out (one path a line, relative to src/main/java; # starts a comment), and writes
# BuildConfig as an Android build does.  Usage: sources.sh BASEDIR TARGETDIR FLAVOR [EXCLUDES]
set -e
BASE=$1; T=$2; FLAVOR=$3; EXCLUDES=${4:-$BASE/build-excludes.txt}
OUT=$T/app-src
rm -rf "$OUT"; mkdir -p "$OUT"
cp -r "$BASE/src/main/java/." "$OUT/"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$EXCLUDES" | while read -r f; do
  [ -n "$f" ] && rm -rf "$OUT/$f"
done
GEN=$T/generated-sources/buildconfig/com/lanvotix/ktv
mkdir -p "$GEN"
cat > "$GEN/BuildConfig.java" <<JAVA
package com.lanvotix.ktv;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lanvotix.ktv";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "$FLAVOR";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  public static final String APP_CHANNEL = "$FLAVOR";
  public static final String KLOK1200 = "klok1200";
  public static final String KLOK360 = "klok360";
  public static final String KLOK536 = "klok536";
}
JAVA
