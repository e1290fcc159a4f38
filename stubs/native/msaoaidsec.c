/* Stand-in for the MSA OAID native library (libmsaoaidsec.so) that SplashActivity loads: empty, it only has to load. */
