package com.obsarex.server;

import com.obsarex.server.AppServer.Fail;
import com.obsarex.server.AppServer.Req;
import com.obsarex.server.State.Bill;
import com.obsarex.server.State.Coin;
import com.obsarex.server.State.Order;
import com.obsarex.server.State.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.obsarex.server.AppServer.m;
import static com.obsarex.server.AppServer.on;
import static com.obsarex.server.AppServer.page;
import static com.obsarex.server.State.DAY;

/**
 * Stands in for the app's server: wallets (balances, exchange at market-derived rates, withdrawals
 * with fees, billing, deposit address, ranking), ad rewards, the lottery, the prediction game and
 * its billboards (WalletApi, AdApi, GameApi, PredictionApi, AccountTaskApi.getAccountInfo).
 */
class Money {
    static final double MIN_BTC = 0.001, BTC_FEE = 0.0005, MIN_ETH = 0.01, ETH_FEE = 0.005, CCU_USD = 0.01;
    static final double MIN_STAKE = 10, MAX_STAKE = 10000, FREE_BONUS = 10;
    static final int ADS_A_DAY = 5;
    static final String[][] CYCLES = {{"1 mins", "1M"}, {"5 mins", "5M"}, {"15 mins", "15M"}, {"1 hour", "1H"}};
    // Lottery slots: type, name, CCU reward (or coin quota for types 4 and 5), weight.
    static final Object[][] PRIZES = {{1, "10 CCU", 10.0, 30}, {2, "50 CCU", 50.0, 15}, {3, "100 CCU", 100.0, 5},
            {4, "BTC quota", 0.0001, 5}, {5, "ETH quota", 0.002, 5}, {6, "Extra draw", 0.0, 10},
            {7, "500 CCU", 500.0, 1}, {8, "Thanks", 0.0, 29}};

    static State st() {
        return AppServer.state();
    }

    /** CCU per coin, from the coin's price at the start of the hour (so a quoted rate holds an hour). */
    static double rate(String symbol) {
        long now = System.currentTimeMillis();
        return Math.round(State.price(st().coins.get(symbol), now - now % State.HOUR) / CCU_USD);
    }

    static double r8(double v) {
        return Math.round(v * 1e8) / 1e8;
    }

    static String plain(double v) {
        return java.math.BigDecimal.valueOf(r8(v)).stripTrailingZeros().toPlainString();
    }

    static Map<String, Object> account(User u) {
        return m("id", u.userId, "userId", Integer.parseInt(u.userId), "status", u.walletAddress != null ? 1 : 0,
                "walletAddress", u.walletAddress, "erc20Address", u.erc20Address, "balance", r8(u.balance),
                "btcBalance", r8(u.btc), "ethBalance", r8(u.eth), "btcQuota", r8(u.btcQuota), "ethQuota", r8(u.ethQuota),
                "utime", System.currentTimeMillis());
    }

    static List<User> byBalance() {
        List<User> list = new ArrayList<>(st().users.values());
        list.sort((a, b) -> Double.compare(b.balance, a.balance));
        return list;
    }

    static Bill bill(User u, int type, int walletType, double quantity, double ccu, double fee, int inout, String text) {
        Bill b = new Bill();
        b.id = st().bills.size() + 1;
        b.userId = u.userId;
        b.type = type;
        b.walletType = walletType;
        b.currencyQuantity = quantity;
        b.ccuQuantity = ccu;
        b.fee = fee;
        b.inout = inout;
        b.description = text;
        b.ctime = System.currentTimeMillis();
        st().bills.add(0, b);
        return b;
    }

    static int free(User u, String kind, int perDay) {
        return Math.max(0, perDay - st().counted(u, kind));
    }

    static int draws(User u) {
        return Math.max(0, State.FREE_DRAWS + st().counted(u, "drawAd") + st().counted(u, "drawExtra") - st().counted(u, "draw"));
    }

    static Map<String, Object> orderJson(Order o) {
        return m("bouns", o.bouns, "ctime", o.ctime, "etime", o.etime, "forecast", o.forecast, "id", o.id,
                "intervals", o.intervals, "marketPair", o.marketPair, "newPrice", o.newPrice, "oldPrice", o.oldPrice,
                "priceCcu", o.priceCcu, "status", o.status, "symbol", o.symbol, "userId", o.userId);
    }

    static Map<String, Object> orderEvent(Order o) {
        Map<String, Object> e = m("eventType", "2");
        e.putAll(orderJson(o));
        return e;
    }

    /** A game coin's round: today's start price, the current price and the open up/down stakes. */
    static Map<String, Object> gameInfo(State s, Coin c, long now, String eventType) {
        double up = 0, down = 0;
        Set<String> people = new HashSet<>();
        for (Order o : s.orders) {
            if (!o.symbol.equals(c.symbol + "USDT") || o.ctime < now - now % DAY) continue;
            people.add(o.userId);
            if ("100".equals(o.forecast)) {
                if (o.status == 1) up += Math.max(o.priceCcu, 1);
                else down += Math.max(o.priceCcu, 1);
            }
        }
        Map<String, Object> info = m("startPrice", String.valueOf(State.price(c, now - now % DAY)), "symbol", c.symbol + "USDT",
                "asks", down, "bids", up, "currentPrice", String.valueOf(State.price(c, now)),
                "marketPair", c.symbol + "/USDT", "peopleNum", people.size());
        if (eventType != null) info.put("eventType", eventType);
        return info;
    }

    /** Winnings per user since a time, highest first, as billboard rows under the given key. */
    static Map<String, Object> billboard(Req r, String key, long since) {
        Map<String, Double> sums = new HashMap<>();
        for (Order o : st().orders) if (o.ctime >= since && o.bouns > 0) sums.merge(o.userId, o.bouns, Double::sum);
        List<String> ids = new ArrayList<>(sums.keySet());
        ids.sort((a, b) -> Double.compare(sums.get(b), sums.get(a)));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            User u = st().users.get(ids.get(i));
            rows.add(m("billboard", i + 1, "sumPrice", sums.get(u.userId), "userId", Integer.parseInt(u.userId),
                    "headPic", u.headPic, "userName", u.userName));
        }
        User me = r.me;
        return m("myBouns", me == null ? 0 : sums.getOrDefault(me.userId, 0.0), "myId", me == null ? "" : me.userId,
                "myName", me == null ? "" : me.userName, "myHeadPic", me == null ? "" : me.headPic,
                "myBillboard", me == null ? 0 : ids.indexOf(me.userId) + 1, key, page(rows, r));
    }

    static void register() {
        on("api/v1/account/info", r -> {
            User u = r.user();
            List<User> ranked = byBalance();
            return m("account", account(u), "rankValue", String.valueOf((ranked.indexOf(u) + 1.0) / ranked.size()));
        });
        on("api/v1/account/wallet/config", r -> m("walletConfig", m("id", "1", "currencyExchangeSwitch", "1",
                "minBTCWithdrawQuota", MIN_BTC, "minBTCWithdrawFee", BTC_FEE, "minETHWithdrawQuota", MIN_ETH,
                "minETHWithdrawFee", ETH_FEE, "btcExchangeRate", rate("BTC"), "ethExchangeRate", rate("ETH"),
                "exchangeDescription", "1 BTC costs " + (long) rate("BTC") + " CCU; 1 ETH costs " + (long) rate("ETH")
                        + " CCU. You can exchange up to your quota.",
                "withdrawDescription", "Minimum " + MIN_BTC + " BTC (fee " + BTC_FEE + ") or " + MIN_ETH + " ETH (fee "
                        + ETH_FEE + ").", "status", 1, "ccuExchangeRate", String.valueOf(CCU_USD))));
        on("api/v1/account/exchange", r -> {
            User u = r.user();
            int type = r.i("type", 1);
            String symbol = type == 1 ? "BTC" : "ETH";
            double quantity = r.d("currencyQuantity"), cost = Math.round(quantity * rate(symbol) * 100) / 100.0;
            if (quantity <= 0) throw new Fail(1003, "Enter an amount");
            // The rate the app quoted must be this coin's current rate.
            if (r.p.containsKey("rate") && Math.abs(r.d("rate") - rate(symbol)) >= 1) throw new Fail(1004, "The " + symbol + " rate has changed");
            if (quantity > (type == 1 ? u.btcQuota : u.ethQuota) + 1e-12) throw new Fail(1004, "Over your " + symbol + " quota");
            if (cost > u.balance) throw new Fail(1004, "Insufficient CCU balance");
            u.balance -= cost;
            if (type == 1) {
                u.btc += quantity;
                u.btcQuota -= quantity;
            } else {
                u.eth += quantity;
                u.ethQuota -= quantity;
            }
            bill(u, 1, type, quantity, cost, 0, 1, "Exchanged " + plain(cost) + " CCU for " + plain(quantity) + " " + symbol);
            return m("ccuQuantity", cost, "currencyQuantity", quantity);
        });
        on("api/v1/account/withdraw", r -> {
            User u = r.user();
            int type = r.i("type", 1);
            double amount = r.d("currencyQuantity"), fee = type == 1 ? BTC_FEE : ETH_FEE, min = type == 1 ? MIN_BTC : MIN_ETH;
            String address = r.s("walletAddress").trim();
            if (address.length() < 10) throw new Fail(1003, "Invalid wallet address");
            if (amount < min) throw new Fail(1004, "The minimum withdrawal is " + min);
            if (amount > (type == 1 ? u.btc : u.eth) + 1e-12) throw new Fail(1004, "Insufficient balance");
            if (type == 1) u.btc -= amount;
            else u.eth -= amount;
            Bill b = bill(u, 2, type, amount, 0, fee, 0, "Withdrew " + plain(amount - fee) + (type == 1 ? " BTC" : " ETH"));
            b.walletAddress = address;
            b.status = 2;
            return "OK";
        });
        on("api/v1/account/billing/list", r -> {
            User u = r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Bill b : st().bills) {
                if (!b.userId.equals(u.userId) || (r.p.containsKey("type") && b.walletType != r.i("type", 1))) continue;
                list.add(m("id", b.id, "type", b.type, "walletType", b.walletType, "userId", Integer.parseInt(b.userId),
                        "walletAddress", b.walletAddress, "currencyQuantity", b.currencyQuantity, "ccuQuantity", b.ccuQuantity,
                        "description", b.description, "fee", b.fee, "inout", b.inout, "status", b.status, "ctime", b.ctime));
            }
            return m("billing", page(list, r));
        });
        on("api/v1/account/balance/rank", r -> {
            User me = r.user();
            List<User> ranked = byBalance();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = 0; i < ranked.size() && i < 100; i++) {
                User u = ranked.get(i);
                rows.add(m("userId", Integer.parseInt(u.userId), "userName", u.userName, "rank", i + 1,
                        "account", r8(u.balance), "headPic", u.headPic));
            }
            return m("myId", me.userId, "myRank", ranked.indexOf(me) + 1, "myName", me.userName, "myAccount", r8(me.balance),
                    "rankValue", (ranked.indexOf(me) + 1.0) / ranked.size(),
                    "updateTime", String.valueOf(System.currentTimeMillis()), "myHeadPic", me.headPic, "AccountRank", rows);
        });
        on("api/v1/account/wallet/info", r -> {
            User u = r.user();
            if (u.erc20Address == null) activate(u);
            int deposits = 0;
            for (Bill b : st().bills) deposits += b.userId.equals(u.userId) && b.type == 3 ? 1 : 0;
            return m("chainAccount", m("exchangeWalletAddress", u.erc20Address, "chainCount", String.valueOf(deposits),
                    "id", u.userId, "userId", u.userId));
        });
        on("api/v1/account/wallet/activate", r -> {
            User u = r.user();
            activate(u);
            return m("walletAddress", u.walletAddress, "erc20Address", u.erc20Address);
        });

        on("api/v1/ad/frequency", r -> m("enableAd", free(r.user(), "ad", ADS_A_DAY) > 0 ? 1 : 0));
        on("api/v1/ad/action", r -> {
            User u = r.user();
            int sequence = st().count(u, "ad");
            double award = sequence <= ADS_A_DAY ? st().award(u, State.AD_REWARD, "Watched an ad") : 0;
            return m("award", award, "sequence", sequence);
        });

        on("api/v1/lottery/item/list", r -> {
            User u = r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            int total = 0;
            for (Object[] p : PRIZES) total += (int) p[3];
            for (Object[] p : PRIZES) {
                int type = (int) p[0];
                list.add(m("id", type, "type", type, "name", p[1], "description", p[1], "icon", "", "reward", p[2],
                        "rate", (int) p[3] / (double) total, "status", 1, "ctime", 0L,
                        "unit", type == 4 ? "BTC" : type == 5 ? "ETH" : "CCU"));
            }
            return m("drawTime", draws(u), "account", account(u), "drawFee", State.DRAW_FEE,
                    "isEnableAd", free(u, "drawAd", 3) > 0 ? "1" : "0", "list", list);
        });
        on("api/v1/lottery/draw", r -> {
            User u = r.user();
            if (draws(u) <= 0) {
                if (u.balance < State.DRAW_FEE) throw new Fail(1004, "No draws left");
                st().award(u, -State.DRAW_FEE, "Lucky draw fee");
                st().count(u, "drawExtra");
            }
            st().count(u, "draw");
            int total = 0;
            for (Object[] p : PRIZES) total += (int) p[3];
            int pick = Math.abs((u.userId + st().nextId++).hashCode() * 31 + (int) (System.nanoTime() % 9973)) % total;
            Object[] prize = PRIZES[PRIZES.length - 1];
            for (Object[] p : PRIZES) {
                if ((pick -= (int) p[3]) < 0) {
                    prize = p;
                    break;
                }
            }
            int type = (int) prize[0];
            double reward = (double) prize[2];
            if (type == 4) u.btcQuota += reward;
            else if (type == 5) u.ethQuota += reward;
            else if (type == 6) st().count(u, "drawExtra");
            else if (reward > 0) st().award(u, reward, "Lucky draw: " + prize[1]);
            if (type != 8) st().winners.add(0, new String[]{u.userId, "Lucky draw: " + prize[1]});
            return m("prizeType", type, "drawTime", draws(u), "account", account(u));
        });
        on("api/v1/lottery/draw/reward", r -> {
            User u = r.user();
            if (free(u, "drawAd", 3) > 0) st().count(u, "drawAd");
            return m("isEnableAd", free(u, "drawAd", 3) > 0 ? "1" : "0");
        });
        on("api/v1/lottery/win/list", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] w : st().winners) {
                if (w[1].startsWith("Lucky")) list.add(m("userName", st().users.get(w[0]).userName, "description", w[1]));
            }
            return m("list", list.subList(0, Math.min(20, list.size())));
        });

        on("api/v1/binance/coinData", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Coin c : st().gameCoins()) list.add(gameInfo(st(), c, System.currentTimeMillis(), null));
            return list;
        });
        on("api/v1/binance/billboardDay", r -> billboard(r, "billboardDay", System.currentTimeMillis() / DAY * DAY));
        on("api/v1/binance/billboardWeek", r -> billboard(r, "billboardWeek", System.currentTimeMillis() - 7 * DAY));
        on("api/v1/binance/billboardAll", r -> billboard(r, "billboardAll", 0));
        on("api/v1/binance/prize", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Order o : st().orders) {
                if (o.bouns > 0) list.add(0, m("price", o.bouns, "userName", st().users.get(o.userId).userName));
            }
            return m("prize", list.subList(0, Math.min(20, list.size())));
        });
        on("api/v1/binance/prediction/config", r -> m("amount", Arrays.asList(50.0, 100.0, 500.0),
                "balance", r.me == null ? 0 : r8(r.user().balance),
                "cycle", cycles(),
                "maximum", MAX_STAKE, "minimum", MIN_STAKE));
        on("api/v1/binance/prediction", r -> {
            User u = r.user();
            Coin c = Market.coin(r, "symbol");
            if (!st().game.contains(c.symbol)) throw new Fail(1004, "No game for " + c.symbol);
            double money = r.d("money");
            String label = null;
            for (String[] c2 : CYCLES) if (c2[1].equals(r.s("time"))) label = c2[0];
            if (label == null) throw new Fail(1003, "Choose a cycle");
            long span = Market.span(r.s("time"), 0);
            if (money == 0) {
                if (u.freePredictions <= 0) throw new Fail(1004, "No free predictions left");
                u.freePredictions--;
            } else {
                if (money < MIN_STAKE || money > MAX_STAKE) throw new Fail(1004, "The amount must be between " + MIN_STAKE + " and " + MAX_STAKE);
                if (money > u.balance) throw new Fail(1004, "Insufficient CCU balance");
                st().award(u, -money, "Prediction: " + c.symbol + "/USDT");
            }
            long now = System.currentTimeMillis();
            Order o = new Order();
            o.id = st().id();
            o.userId = u.userId;
            o.symbol = c.symbol + "USDT";
            o.marketPair = c.symbol + "/USDT";
            o.status = "1".equals(r.s("chg")) ? 1 : 0;
            o.priceCcu = money;
            o.oldPrice = State.price(c, now);
            o.ctime = now;
            o.etime = now + span;
            o.intervals = label;
            st().orders.add(0, o);
            return orderJson(o);
        });
        on("api/v1/binance/order", r -> {
            User u = r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            double bonus = 0;
            for (Order o : st().orders) {
                if (!o.userId.equals(u.userId)) continue;
                list.add(orderJson(o));
                bonus += o.bouns;
            }
            Object rank = billboard(r, "all", 0).get("myBillboard");
            return m("bonus", r8(bonus), "myOrder", page(list, r), "ranking", String.valueOf(rank));
        });
        on("api/v1/binance/community", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Order o : st().orders) list.add(orderJson(o));
            return m("myCommunity", page(list, r));
        });
        on("api/v1/binance/prediction/status", r -> {
            User u = r.user();
            return m("freePredictionTime", String.valueOf(u.freePredictions), "isEnableAd",
                    free(u, "predictionAd", 3) > 0 ? "1" : "0", "status", u.freePredictions > 0 ? "1" : "0");
        });
        on("api/v1/binance/prediction/reactivate", r -> {
            User u = r.user();
            if (free(u, "predictionAd", 3) <= 0) throw new Fail(1004, "No more free predictions today");
            st().count(u, "predictionAd");
            u.freePredictions = State.FREE_PREDICTIONS;
            return m("freePredictionTime", String.valueOf(u.freePredictions), "isEnableAd",
                    free(u, "predictionAd", 3) > 0 ? "1" : "0");
        });
    }

    static List<Map<String, Object>> cycles() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] c : CYCLES) list.add(m("time", c[0], "timeCycle", c[1]));
        return list;
    }

    /** Gives the user deposit addresses, derived from the user id. */
    static void activate(User u) {
        if (u.erc20Address != null) return;
        String hex = String.format("%040x", new java.math.BigInteger(1, (u.userId + "-wallet").getBytes(AppServer.UTF8)));
        u.erc20Address = "0x" + hex.substring(hex.length() - 40);
        u.walletAddress = "1CC" + hex.substring(hex.length() - 30);
    }
}
