set -u
mvn -q package dependency:build-classpath -Dmdep.outputFile=target/cp.txt dependency:get -Dartifact=com.h2database:h2:1.4.200 || exit 1
J=~/.m2/repository/com/h2database/h2
D=$(mktemp -d target/db.XXXXXX)
P=0 F=0
c() { if [ "$1" = "$2" ]; then P=$((P + 1)); else F=$((F + 1)); echo "failed: $3"; fi; }
run() { java -cp "target/classes:$(cat target/cp.txt)" com.hazelcast.mc.h2upgraderunner.MCH2UpgradeCLIRunner "$@" >$D/out 2>&1; }
sql() { java -cp $J/$1/h2-$1.jar org.h2.tools.Shell -url jdbc:h2:./$D/db -user sa -sql "$2"; }
sql 1.4.200 "CREATE TABLE T(X INT); INSERT INTO T VALUES 1, 2" >/dev/null
H2_USER=sa run $D/db; c $? 0 upgrade
grep -q "^Upgraded /.*/$D/db\$" $D/out; c $? 0 output
test -f $D/db.mv.db.bak; c $? 0 backup
c "$(sql 2.3.232 "SELECT SUM(X) FROM T" | grep -c '^3$')" 1 rows
run; c $? 2 usage
run $D/none; c $? 1 missing
echo "$P passed, $F failed"
[ $F = 0 ]
