# Stand-in project for the TierBroker stand-in (stubs/tierbroker/tbjava.c): PATH=VALUE lines, loaded by UdiTest
soap*/*[id['BusinessDayCount']]/httpEndPoint=http://localhost:8080/EasySoapNow/BusinessDayCount
soap*/*[id['BusinessDayCount']]/bufSize=4096
