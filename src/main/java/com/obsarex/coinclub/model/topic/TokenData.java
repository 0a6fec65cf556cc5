/*
 * Wraps one Token with three int counters, matching the JSON sample in the class comment, where
 * the nested token object maps onto the Token type field by field.
 */
package com.obsarex.coinclub.model.topic;

public class TokenData {


    /**
     * token : {"marketCap":31792048278,"changeHourly":-0.22002589614622597,"displayVolume":8159900000,"changeWeekly":20.685819040766807,"low":6949.75591496738,"rank":"1","name":"Bitcoin","volume":8159900000,"high":7110.80473207623,"changeDaily":-0.3760299445132704,"price":7123.7456,"symbol":"BTC","changeMonthly":20.017235141342107}
     * joinStatus : 0
     * postCount : 1
     * joinCount : 5636
     */

    private Token token;
    /**
     * Plain int codes; the sample shows joinStatus 0 while TopicData's sample shows 2, and neither
     * class gives the values a meaning.
     */
    private int joinStatus;
    private int postCount;
    private int joinCount;

    /**
     * Null until setToken runs.
     */
    public Token getToken() {
        return token;
    }

    public void setToken(Token token) {
        this.token = token;
    }

    public int getJoinStatus() {
        return joinStatus;
    }

    public void setJoinStatus(int joinStatus) {
        this.joinStatus = joinStatus;
    }

    public int getPostCount() {
        return postCount;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    public int getJoinCount() {
        return joinCount;
    }

    public void setJoinCount(int joinCount) {
        this.joinCount = joinCount;
    }
}
