package adinfo

/** An ad's description from the server config; this build shows no ads, so none is made. */
class AdInfo
