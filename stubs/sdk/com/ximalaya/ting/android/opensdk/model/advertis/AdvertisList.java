// Stand-in for the Ximalaya open SDK's advert list (the stand-in player fetches no adverts, so it
// is only the type the ads listener names).
package com.ximalaya.ting.android.opensdk.model.advertis;

public class AdvertisList {
}
