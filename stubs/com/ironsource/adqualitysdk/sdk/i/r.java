// Stand-in for the ironSource ad-quality SDK's internals (an ad service's SDK, served by no registry here): a pair of
// types that a tracker names.
package com.ironsource.adqualitysdk.sdk.i;

public class r<A, B> {
}
