#!/bin/bash
# Makes the test JVM's network for the stand-in server (notes: build.md section 5):
#   server.p12      key and self-signed certificate for 127.0.0.1, localhost and every *.example host
#   truststore.p12  that certificate alone, for -Djavax.net.ssl.trustStore
#   hosts           127.0.0.1 for localhost, this machine's name and every *.example host,
#                   for -Djdk.net.hosts.file
# The hosts are every name ending in ".example" in src/main and stubs. The certificate is made
# again only when that list changes. Usage: test-network.sh BASEDIR TARGETDIR
set -euo pipefail
BASE=$1; T=$2
OUT=$T/test-network
mkdir -p "$OUT"

grep -rhoE '(\\[nrt])?[A-Za-z0-9][A-Za-z0-9.-]*\.example[A-Za-z0-9.-]*' "$BASE/src/main" "$BASE/stubs" 2>/dev/null \
  | sed -E 's/^\\[nrt]//; s/\.+$//' | grep -E '\.example$' | tr 'A-Z' 'a-z' | LC_ALL=C sort -u > "$OUT/hosts.list.new" || true

if [ ! -f "$OUT/server.p12" ] || [ ! -f "$OUT/truststore.p12" ] || ! cmp -s "$OUT/hosts.list.new" "$OUT/hosts.list"; then
  rm -f "$OUT/server.p12" "$OUT/truststore.p12" "$OUT/server.pem"
  SAN="dns:localhost,ip:127.0.0.1"
  while read -r h; do SAN="$SAN,dns:$h"; done < "$OUT/hosts.list.new"
  keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=stand-in server" \
    -ext "SAN=$SAN" -keystore "$OUT/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit 2>/dev/null
  keytool -exportcert -alias server -keystore "$OUT/server.p12" -storepass changeit -rfc -file "$OUT/server.pem" 2>/dev/null
  keytool -importcert -noprompt -alias server -file "$OUT/server.pem" -keystore "$OUT/truststore.p12" \
    -storetype PKCS12 -storepass changeit 2>/dev/null
fi
mv "$OUT/hosts.list.new" "$OUT/hosts.list"

{
  echo "127.0.0.1 localhost $(hostname)"
  while read -r h; do echo "127.0.0.1 $h"; done < "$OUT/hosts.list"
} > "$OUT/hosts.tmp"
mv "$OUT/hosts.tmp" "$OUT/hosts"
