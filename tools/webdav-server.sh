#!/usr/bin/env bash
# Starts a real WebDAV server for the cloud backup tests and tries: Debian's apache2 with mod_dav,
# mod_dav_fs and basic auth, on loopback only. URL http://127.0.0.1:$WEBDAV_PORT/dav/ (default port
# 8788), user vrtest, password vrpass. Idempotent: nothing happens while the port already answers.
# Needs the Debian packages apache2 and apache2-utils.
set -euo pipefail
PATH=$PATH:/usr/sbin
port=${WEBDAV_PORT:-8788}
root=${WEBDAV_ROOT:-/tmp/vr-webdav-$port}
listening() { (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null; }
listening && exit 0
mods=/usr/lib/apache2/modules
mkdir -p "$root/data" "$root/lock" "$root/run"
htpasswd -bc "$root/htpasswd" vrtest vrpass 2>/dev/null
user=""
if [ "$(id -u)" = 0 ]; then
  chown -R www-data:www-data "$root/data" "$root/lock"
  user="User www-data
Group www-data"
fi
cat > "$root/httpd.conf" <<CONF
ServerName 127.0.0.1
Listen 127.0.0.1:$port
DefaultRuntimeDir $root/run
PidFile $root/run/httpd.pid
ErrorLog $root/error.log
LoadModule mpm_event_module $mods/mod_mpm_event.so
LoadModule authn_core_module $mods/mod_authn_core.so
LoadModule authn_file_module $mods/mod_authn_file.so
LoadModule authz_core_module $mods/mod_authz_core.so
LoadModule authz_user_module $mods/mod_authz_user.so
LoadModule auth_basic_module $mods/mod_auth_basic.so
LoadModule alias_module $mods/mod_alias.so
LoadModule dav_module $mods/mod_dav.so
LoadModule dav_fs_module $mods/mod_dav_fs.so
$user
DavLockDB $root/lock/DavLock
Alias /dav $root/data
<Directory $root/data>
  Dav On
  AuthType Basic
  AuthName "WebDAV test"
  AuthUserFile $root/htpasswd
  Require valid-user
</Directory>
CONF
apache2 -f "$root/httpd.conf" -k start
for _ in $(seq 50); do listening && exit 0; sleep 0.1; done
echo "webdav-server: apache2 did not start, see $root/error.log" >&2
exit 1
