package adunits

/** A loaded ad unit; this build shows no ads (NoOpAdProvider), so none is made. */
interface BannerAd
