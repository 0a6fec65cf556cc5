package com.obsarex.server;

import com.obsarex.server.AppServer.Fail;
import com.obsarex.server.AppServer.Req;
import com.obsarex.server.State.Coin;
import com.obsarex.server.State.Exchange;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.obsarex.server.AppServer.m;
import static com.obsarex.server.AppServer.on;
import static com.obsarex.server.AppServer.page;
import static com.obsarex.server.State.DAY;
import static com.obsarex.server.State.HOUR;
import static com.obsarex.server.State.price;
import static com.obsarex.server.State.round;

/**
 * Stands in for the app's server: market data (MarketApi and PredictionApi.getKlines) computed from
 * the coins and exchanges of market.json and the price formula in State, plus the websocket's price
 * ticks.
 */
class Market {
    static State st() {
        return AppServer.state();
    }

    static Map<String, Object> social(Coin c) {
        int base = Math.abs(c.slug.hashCode()) % 50000;
        return m("facebook", "https://facebook.example/" + c.slug, "facebookPoints", String.valueOf(base),
                "reddit", "https://reddit.example/r/" + c.slug, "redditPoints", String.valueOf(base / 2),
                "twitter", "https://twitter.example/" + c.slug, "twitterPoints", String.valueOf(base * 3));
    }

    static double cap(Coin c, long now) {
        return Math.round(price(c, now) * c.supply);
    }

    static int rank(Coin c, long now) {
        int rank = 1;
        for (Coin o : st().coins.values()) rank += cap(o, now) > cap(c, now) ? 1 : 0;
        return rank;
    }

    static List<Map<String, Object>> pairs(Coin only, Exchange on, long now) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Exchange x : st().exchanges.values()) {
            if (on != null && x != on) continue;
            for (Coin c : st().coins.values()) {
                if (only != null && c != only) continue;
                for (String quote : x.quotes) {
                    if (quote.equals(c.symbol)) continue;
                    Coin q = st().coins.get(quote);
                    double usd = price(c, now) * (1 + x.spread);
                    double volume = Math.round(State.volume(c, now) * x.volume / 3e9 / (quote.startsWith("USD") ? 1 : 3));
                    list.add(m("baseSymbol", c.symbol, "exchangeInfo", m("banner", ""),
                            "exchangePrice", q == null ? round(usd) : round(usd / price(q, now)),
                            "exchangeVolume24hBase", round(volume / usd), "exchangeVolume24hQuote", volume,
                            "id", c.id, "marketPair", c.symbol + "/" + quote, "name", x.name,
                            "price", round(usd), "quoteSymbol", quote, "slug", x.slug,
                            "tokenInfo", m("id", c.id, "banner", "", "name", c.name), "volume24h", volume));
                }
            }
        }
        return list;
    }

    static Map<String, Object> marketCap(Coin c, String viewer, long now) {
        State.User v = st().users.get(viewer);
        double p = price(c, now), vol = State.volume(c, now);
        Map<String, Object> s = social(c);
        Map<String, Object> cap = m("algorithm", c.algorithm, "banner", "", "cmcRank", String.valueOf(rank(c, now)),
                "description", c.description, "exchangeNum", String.valueOf(pairs(c, null, now).size()),
                "explorer", "https://explorer.example/" + c.slug, "id", c.id, "name", c.name, "proofType", c.proofType,
                "slug", c.slug, "sourceCode", "https://code.example/" + c.slug, "symbol", c.symbol, "topicId", c.id,
                "website", c.website, "whitepaper", c.website + "/whitepaper.pdf", "telegram", "https://t.example/" + c.slug,
                "circulatingSupply", c.supply, "isWatch", v != null && v.watch.contains(c.id) ? 1 : 0,
                "marketCap", cap(c, now), "marketQuoteClose", price(c, now - DAY), "marketQuoteHigh", extreme(c, now, DAY, true),
                "marketQuoteLow", extreme(c, now, DAY, false), "marketQuoteOpen", price(c, now - DAY),
                "marketQuoteVolume", vol, "maxSupply", c.maxSupply, "numMarketPairs", pairs(c, null, now).size(),
                "percentChange1h", State.change(c, now, HOUR), "percentChange24h", State.change(c, now, DAY),
                "percentChange7d", State.change(c, now, 7 * DAY), "percent_change_1h", State.change(c, now, HOUR),
                "price", p, "publicTime", c.publicTime, "totalSupply", c.maxSupply > 0 ? c.maxSupply : c.supply,
                "transaction", Math.round(vol / p / 10), "turnover", Math.round(vol / cap(c, now) * 10000) / 100.0,
                "volume", vol, "socialInfo", s, "tokenInfo", m("id", c.id, "banner", "", "name", c.name));
        cap.putAll(s);
        return cap;
    }

    static double extreme(Coin c, long now, long span, boolean high) {
        double best = price(c, now);
        for (long t = now - span; t < now; t += span / 96) best = high ? Math.max(best, price(c, t)) : Math.min(best, price(c, t));
        return best;
    }

    /** The coin as the community header shows it; changeDaily is a fraction. */
    static Map<String, Object> token(Coin c, long now) {
        double vol = State.volume(c, now);
        return m("marketCap", String.valueOf(cap(c, now)), "changeHourly", State.change(c, now, HOUR) / 100,
                "displayVolume", vol, "changeWeekly", State.change(c, now, 7 * DAY) / 100, "low", extreme(c, now, DAY, false),
                "rank", String.valueOf(rank(c, now)), "name", c.name, "volume", vol, "high", extreme(c, now, DAY, true),
                "changeDaily", State.change(c, now, DAY) / 100, "price", price(c, now), "symbol", c.symbol,
                "changeMonthly", State.change(c, now, 30 * DAY) / 100);
    }

    /** Candles of the given length ending now. */
    static List<Map<String, Object>> candles(Coin c, long step, long from, long to) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (long t = from - from % step; t < to; t += step) {
            double open = price(c, t), close = price(c, Math.min(t + step, to)), high = Math.max(open, close), low = Math.min(open, close);
            for (int i = 1; i < 8; i++) {
                double p = price(c, t + step * i / 8);
                high = Math.max(high, p);
                low = Math.min(low, p);
            }
            list.add(m("timestamp", t, "open", open, "high", high, "low", low, "close", close,
                    "volume", Math.round(State.volume(c, t) * step / DAY)));
        }
        return list;
    }

    static long span(String text, long def) {
        if (text == null || text.length() < 2) return def;
        try {
            long n = Long.parseLong(text.substring(0, text.length() - 1));
            switch (Character.toLowerCase(text.charAt(text.length() - 1))) {
                case 'm':
                    return n * 60_000L;
                case 'h':
                    return n * HOUR;
                case 'd':
                    return n * DAY;
                case 'w':
                    return n * 7 * DAY;
                default:
                    return def;
            }
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static Coin coin(Req r, String key) {
        Coin c = st().coinBySymbol(r.s(key));
        if (c == null) throw new Fail(1004, "Coin not found: " + r.s(key));
        return c;
    }

    /** Sorts by the named number, descending unless orderby is "asc"; "" keeps the given order. */
    static void sort(List<Map<String, Object>> list, String key, String orderby) {
        if (orderby == null || orderby.isEmpty() || key == null) return;
        Comparator<Map<String, Object>> by = Comparator.comparingDouble(x -> ((Number) x.get(key)).doubleValue());
        list.sort("asc".equals(orderby) ? by : by.reversed());
    }

    static List<Map<String, Object>> caps(Iterable<Coin> coins, Req r) {
        long now = System.currentTimeMillis();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Coin c : coins) list.add(marketCap(c, r.viewer(), now));
        list.sort(Comparator.comparingInt(x -> Integer.parseInt((String) x.get("cmcRank"))));
        String[] keys = {null, "marketCap", "price", "volume", "percentChange24h"};
        int sort = r.i("sort", 1);
        sort(list, sort >= 0 && sort < keys.length ? keys[sort] : null, r.s("orderby"));
        return list;
    }

    static Map<String, Object> tick(State s, Coin c, long now) {
        double open = price(c, now - now % DAY), p = price(c, now);
        return m("eventType", "1", "symbol", c.symbol + "USDT", "price", String.valueOf(p),
                "priceChangePercent", String.valueOf(Math.round((p - open) / open * 10000) / 100.0),
                "openPrice", String.valueOf(open), "highPrice", String.valueOf(extreme(c, now, now % DAY + 1, true)),
                "lowPrice", String.valueOf(extreme(c, now, now % DAY + 1, false)),
                "closePrice", String.valueOf(price(c, now - now % DAY - 1)), "timestamp", now);
    }

    static void register() {
        on("api/v1/token/new/cryptocurrency/list", r -> {
            List<Map<String, Object>> list = caps(st().coins.values(), r);
            int top = r.i("top", 0);
            if (top > 0 && list.size() > top) list = list.subList(0, top);
            return m("tokenList", page(list, r));
        });
        on("api/v1/token/watchlist", r -> {
            List<Coin> coins = new ArrayList<>();
            for (String id : r.user().watch) coins.add(st().coinById(id));
            return m("tokenList", page(caps(coins, r), r));
        });
        on("api/v1/token/watch", r -> {
            State.User u = r.user();
            Coin c = st().coinById(r.s("tokenId"));
            if (c == null) throw new Fail(1004, "Coin not found");
            if (r.i("type", 1) == 1) u.watch.add(c.id);
            else u.watch.remove(c.id);
            return m("isWatch", u.watch.contains(c.id) ? 1 : 0);
        });
        on("api/v1/token/cryptocurrency/search", r -> {
            String q = r.s("symbol").toLowerCase();
            List<Coin> found = new ArrayList<>();
            for (Coin c : st().coins.values()) {
                if (!q.isEmpty() && (c.symbol.toLowerCase().contains(q) || c.name.toLowerCase().contains(q))) found.add(c);
            }
            return m("tokenList", caps(found, r));
        });
        on("api/v1/token/cryptocurrency/introduce", r -> {
            Coin c = st().coinBySymbol(r.s("symbol"));
            if (c == null) c = st().coinById(r.s("tokenId"));
            if (c == null) throw new Fail(1004, "Coin not found");
            return m("tokenInfo", marketCap(c, r.viewer(), System.currentTimeMillis()));
        });
        on("api/v1/token/cryptocurrency/analysis", r -> {
            Coin c = coin(r, "symbol");
            List<Map<String, Object>> pairs = pairs(c, null, System.currentTimeMillis());
            sort(pairs, "volume24h", "desc");
            Map<String, Double> byExchange = new java.util.LinkedHashMap<>();
            List<Map<String, Object>> pairList = new ArrayList<>();
            for (Map<String, Object> p : pairs) {
                byExchange.merge((String) p.get("slug"), (Double) p.get("volume24h"), Double::sum);
                pairList.add(m("marketPair", p.get("name") + " " + p.get("marketPair"), "volume24h", p.get("volume24h")));
            }
            List<Map<String, Object>> exchanges = new ArrayList<>();
            for (Map.Entry<String, Double> e : byExchange.entrySet()) exchanges.add(m("slug", e.getKey(), "volume24h", e.getValue()));
            return m("exchangeList", exchanges, "marketPairList", pairList, "tokenInfo", social(c));
        });
        on("api/v1/token/new/cryptocurrency/marketpair", r -> {
            List<Map<String, Object>> list = pairs(coin(r, "baseSymbol"), null, System.currentTimeMillis());
            if (!r.s("quoteSymbol").isEmpty()) list.removeIf(p -> !r.s("quoteSymbol").equalsIgnoreCase((String) p.get("quoteSymbol")));
            sort(list, r.i("sort", 1) == 2 ? "price" : "volume24h", r.s("orderby").isEmpty() ? "desc" : r.s("orderby"));
            return m("marketpairList", list);
        });
        on("api/v1/token/new/exchange/marketpair", r -> {
            Exchange x = st().exchanges.get(r.s("slug"));
            if (x == null) throw new Fail(1004, "Exchange not found");
            List<Map<String, Object>> list = pairs(null, x, System.currentTimeMillis());
            sort(list, r.i("sort", 1) == 2 ? "price" : "volume24h", r.s("orderby").isEmpty() ? "desc" : r.s("orderby"));
            return m("marketpairList", page(list, r));
        });
        on("api/v1/token/new/exchange/list", r -> {
            List<Map<String, Object>> list = exchanges(false);
            String[] keys = {"volume_24h", "volume_24h", "percentChangeVolume24h", "volume_24h", "percentChangeVolume24h"};
            int sort = r.i("sort", 1);
            sort(list, sort >= 0 && sort < keys.length ? keys[sort] : "volume_24h", r.s("orderby").isEmpty() ? "desc" : r.s("orderby"));
            return m("tokenList", page(list, r));
        });
        on("api/v1/token/exchange/hot", r -> {
            List<Map<String, Object>> list = exchanges(true);
            sort(list, "volume_24h", "desc");
            return m("exchangeList", page(list, r));
        });
        on("api/v1/token/change/list", r -> {
            long now = System.currentTimeMillis();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Coin c : st().coins.values()) {
                list.add(m("percentChange1h", State.change(c, now, HOUR), "percentChange24h", State.change(c, now, DAY),
                        "percent_change_1h", State.change(c, now, HOUR), "symbol", c.symbol, "topicId", c.id));
            }
            sort(list, "percentChange24h", "desc");
            return m("tokenList", page(list, r));
        });
        on("api/v1/token/cryptocurrency/quotes/historical", r -> {
            Coin c = coin(r, "symbol");
            long now = System.currentTimeMillis(), range = span(r.s("granularity"), DAY), step = range / 96;
            List<Map<String, Object>> list = new ArrayList<>();
            for (long t = now - range; t <= now; t += step) {
                list.add(m("timestamp", t, "price", price(c, t), "volume24h", State.volume(c, t)));
            }
            return m("quoteList", list);
        });
        on("api/v1/token/cryptocurrency/ohlcv/historical", r -> {
            Coin c = coin(r, "symbol");
            long end = r.p.containsKey("endTime") ? Long.parseLong(r.s("endTime")) : System.currentTimeMillis();
            long start = r.p.containsKey("startTime") ? Long.parseLong(r.s("startTime")) : end - DAY;
            long step = Math.max(60_000L, (end - start) / 60);
            return m("ohlcv", candles(c, step, start, end));
        });
        on("api/v1/binance/kline", r -> {
            long now = System.currentTimeMillis(), step = span(r.s("interval"), 60_000L);
            return candles(coin(r, "symbol"), step, now - 60 * step, now);
        });
    }

    static List<Map<String, Object>> exchanges(boolean hot) {
        long now = System.currentTimeMillis();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Exchange x : st().exchanges.values()) {
            if (hot && x.hot == 0) continue;
            double f = 1 + 0.2 * Math.sin(now / 1000.0 / 86400 + x.slug.hashCode());
            double day = Math.round(x.volume * f), before = x.volume * (1 + 0.2 * Math.sin((now - DAY) / 1000.0 / 86400 + x.slug.hashCode()));
            double change = Math.round((day - before) / before * 10000) / 100.0;
            int pairs = pairs(null, x, now).size();
            list.add(m("banner", "", "hot", x.hot, "id", x.id, "name", x.name, "numMarketPairs", pairs,
                    "percentChangeVolume24h", change, "percentChangeVolume30d", change * 3, "percentChangeVolume7d", change * 2,
                    "slug", x.slug, "telegram", "https://t.example/" + x.slug, "twitter", "https://twitter.example/" + x.slug,
                    "volume24h", day, "volume30d", day * 30, "volume7d", day * 7, "volume_24h", day,
                    "website", "https://" + x.slug + ".example", "lastUpdated", String.valueOf(now)));
        }
        return list;
    }
}
