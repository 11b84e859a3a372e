#!/bin/sh
# Stops the Parse Server and PostgreSQL that server/start.sh started.
DATA=/tmp/daroodsharif
kill $(cat $DATA/server.pid) 2>/dev/null
runuser -u postgres -- /usr/lib/postgresql/15/bin/pg_ctl -D $DATA/pg -w stop
