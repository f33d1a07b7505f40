// Stand-in for AppLovin MAX's loaded ad (an ad service).
package com.applovin.mediation;

/**
 * Holds no ad data, unlike MAX's ad, which carries its unit id, format and revenue.
 */
public class MaxAd {
}
