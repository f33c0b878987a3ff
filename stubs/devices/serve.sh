#!/bin/bash
# Stand-in for the switches: snmpsimd serves the recordings in this folder on 127.0.0.1:161
# (v1 and v2c: the community names the file; v3: user "simulator", SHA and AES, empty context
# answered from 1.3.6.1.6.1.1.0.snmprec). Runs the given command, stops the simulator and exits
# with the command's status. Run as root.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
work=$(mktemp -d)
trap 'kill "$pid" 2>/dev/null || true; wait "$pid" 2>/dev/null || true; rm -rf "$work"' EXIT
mkdir -p "$work/data" "$work/cache"
cp -L "$here"/*.snmprec "$work/data/"
chmod -R a+rX "$work"
chown nobody:nogroup "$work/cache"
snmpsimd --data-dir="$work/data" --cache-dir="$work/cache" \
	--agent-udpv4-endpoint=127.0.0.1:161 --process-user=nobody --process-group=nogroup \
	--v3-user=simulator --v3-auth-key=authpass123 --v3-auth-proto=SHA \
	--v3-priv-key=privpass123 --v3-priv-proto=AES >"$work/log" 2>&1 &
pid=$!
for i in $(seq 100); do
	grep -q "Listening at" "$work/log" && break
	kill -0 "$pid" 2>/dev/null || { cat "$work/log"; exit 1; }
	sleep 0.2
done
grep -q "Listening at" "$work/log" || { cat "$work/log"; exit 1; }
set +e
"$@"
status=$?
exit $status
