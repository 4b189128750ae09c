/*
 * Holds one constant int id per data-binding variable or bindable property. DataBinderMapperImpl
 * reads these public fields by reflection to map each id back to its name.
 */
package com.ca.dg;

/**
 * Ids of the data-binding variables and @Bindable properties. The values are the ones that the
 * Binding classes and the models (notifyPropertyChanged literals) compare against.
 */
public class BR {
    /**
     * 0 is the id data binding uses for "all properties", as in notifyPropertyChanged(BR._all), so
     * it names no single property.
     */
    public static final int _all = 0;
    public static final int anchPoolViewBetModel = 1;
    public static final int anchPoolViewModel = 2;
    public static final int anchor = 3;
    public static final int balance = 4;
    public static final int bindName = 5;
    public static final int checked = 6;
    public static final int chipIndex = 7;
    public static final int chipIndexs = 8;
    public static final int chips = 9;
    public static final int commodity = 10;
    public static final int countDown = 11;
    public static final int dealer = 12;
    public static final int ext = 13;
    public static final int follow = 14;
    public static final int follows = 15;
    public static final int gameNo = 16;
    public static final int goddessRank = 17;
    public static final int level = 18;
    public static final int logo = 19;
    public static final int luzi = 20;
    public static final int maxTime = 21;
    public static final int member = 22;
    public static final int message = 23;
    public static final int name = 24;
    public static final int nickname = 25;
    public static final int online = 26;
    public static final int onlineCount = 27;
    /**
     * The values are not contiguous: 28 is skipped here, and 31, 32 and 41 further down, so those
     * ids have no name in sBrNames.
     */
    public static final int order = 29;
    public static final int playId = 30;
    public static final int poolViewEachBetModel = 33;
    public static final int poolViewModel = 34;
    public static final int port = 35;
    public static final int sender = 36;
    public static final int shenglv = 37;
    public static final int shoeId = 38;
    public static final int state = 39;
    public static final int status = 40;
    public static final int tableId = 42;
    public static final int tableName = 43;
    public static final int tableName1 = 44;
    public static final int username = 45;
    public static final int viewModel = 46;
}
