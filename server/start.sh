#!/bin/sh
# Starts PostgreSQL and Parse Server on 127.0.0.1 (data, files and logs in $DATA) and loads the
# sample rows when the tables are empty. server/stop.sh stops both.
set -e
HERE=$(cd "$(dirname "$0")" && pwd)
DATA=/tmp/daroodsharif
PG=/usr/lib/postgresql/15/bin
API=http://127.0.0.1:1337/parse
if [ ! -d $DATA/pg ]; then
	mkdir -p $DATA/pg && chown postgres $DATA/pg
	runuser -u postgres -- $PG/initdb -D $DATA/pg -U postgres -A trust --no-locale >/dev/null
fi
runuser -u postgres -- $PG/pg_ctl -D $DATA/pg -w -l $DATA/pg/log -o "-p 5433 -c listen_addresses=127.0.0.1 -k $DATA/pg" start
$PG/createdb -h 127.0.0.1 -p 5433 -U postgres parse 2>/dev/null || true
cd $DATA
nohup "$HERE/node_modules/.bin/parse-server" "$HERE/config.json" >server.log 2>&1 &
echo $! >server.pid
for i in $(seq 90); do curl -sf $API/health >/dev/null && break; sleep 1; done
curl -sf $API/health && echo

call() { # METHOD PATH [curl options]: a request with the master key
	m=$1 p=$2; shift 2
	curl -sf -X $m -H "X-Parse-Application-Id: daroodsharif" -H "X-Parse-Master-Key: daroodsharif-master" "$@" $API$p
}
file() { # uploads server/NAME and prints its stored name
	call POST /files/$1 -H "Content-Type: image/png" --data-binary @"$HERE/$1" | sed 's/.*"name":"\([^"]*\)".*/\1/'
}
call GET '/classes/ArtistName?limit=1' | grep -q '"results":\[\]' || exit 0
ARTIST=$(file artist.png)
VIDEO=$(file video.png)
row() { # CLASS JSON: adds one row
	call POST /classes/$1 -H "Content-Type: application/json" -d "$2" >/dev/null
}
row ArtistName '{"Name": "Hafiz Bilal", "SNo": 2, "Artist_Id": 2}'
row ArtistName '{"Name": "Qari Ahmed", "SNo": 1, "Artist_Id": 1, "image": {"__type": "File", "name": "'$ARTIST'"}}'
row Audio '{"Title": "Darood Ibrahimi", "URL": " http://localhost/media/ibrahimi.mp3 ", "SNo": 2, "Artist_Id": 1}'
row Audio '{"Title": "Darood Tunajjina", "URL": " http://localhost/media/tunajjina.mp3 ", "SNo": 1, "Artist_Id": 1}'
row Video '{"Title": "Darood Taj", "URL": " http://localhost/media/taj.mp4 ", "SNo": 1, "Artist_Id": 1, "image": {"__type": "File", "name": "'$VIDEO'"}}'
echo "sample rows loaded"
