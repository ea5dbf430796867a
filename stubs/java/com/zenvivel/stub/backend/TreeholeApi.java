package com.zenvivel.stub.backend;

/*
 * Stands in for the server's tree-hole module ("treehole"): anonymous voices that others hear by
 * knocking. treehole/myinfo (the caller's knocks and posts left), treehole/find (one knock: a
 * voice of someone else the caller has not heard yet, or nothing), treehole/sendface (an emotion
 * 1-5 on a voice), treehole/recover (refills the knocks for RECOVER_COST 元宝, from the balance
 * MessagesApi keeps) and treehole/create (posts the uploaded voice, within the posts left).
 */

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class TreeholeApi implements Backend.Module {

    /** Knocks and posts a day. */
    public static int maxKnocks = 10;
    public static int maxPosts = 3;
    /** Price of refilling the knocks, in 元宝 (money type 1). */
    public static final int RECOVER_COST = 10;

    public static class Voice {
        public int id;
        public int owner;
        public String voice;
        public int voicetime;
        /** emotion 1-5 → how many gave it. */
        public final Map<Integer, Integer> faces = new HashMap<Integer, Integer>();
        final Set<Integer> heardBy = new HashSet<Integer>();
    }

    private static final List<Voice> voices = new ArrayList<Voice>();
    private static final Map<Integer, Integer> knocksLeft = new HashMap<Integer, Integer>();
    private static final Map<Integer, Integer> postsLeft = new HashMap<Integer, Integer>();
    private static final Random random = new Random();

    static void reset() {
        voices.clear();
        knocksLeft.clear();
        postsLeft.clear();
        maxKnocks = 10;
        maxPosts = 3;
    }

    public static synchronized List<Voice> voices() {
        return new ArrayList<Voice>(voices);
    }

    public static synchronized void setKnocksLeft(int accountId, int knocks) {
        knocksLeft.put(accountId, knocks);
    }

    public static synchronized void setPostsLeft(int accountId, int posts) {
        postsLeft.put(accountId, posts);
    }

    /** Puts a voice into the tree hole (served at users/file/treehole<id>). */
    public static synchronized Voice addVoice(int owner, byte[] voice, int voicetime) {
        Voice v = new Voice();
        v.id = voices.size() + 1;
        v.owner = owner;
        v.voicetime = voicetime;
        UsersApi.putFile("treehole" + v.id, voice);
        v.voice = Backend.baseUrl() + "users/file/treehole" + v.id;
        voices.add(v);
        return v;
    }

    private static int knocks(int me) {
        Integer n = knocksLeft.get(me);
        return n != null ? n : maxKnocks;
    }

    private static int posts(int me) {
        Integer n = postsLeft.get(me);
        return n != null ? n : maxPosts;
    }

    @Override
    public Object handle(Backend.Call call) throws Backend.ApiError {
        int me = call.requireLogin();
        String a = call.action;
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        if (a.equals("myinfo")) {
            data.put("maxnum", maxKnocks);
            data.put("remainnum", knocks(me));
            data.put("remainsend", posts(me));
            return data;
        } else if (a.equals("find")) {
            int left = knocks(me) - 1;
            data.put("selfnum", left);
            if (left < 0) {
                data.put("type", 1);
                return data;
            }
            knocksLeft.put(me, left);
            List<Voice> unheard = new ArrayList<Voice>();
            for (Voice v : voices) {
                if (v.owner != me && !v.heardBy.contains(me)) {
                    unheard.add(v);
                }
            }
            if (unheard.isEmpty()) {
                data.put("type", 1);
                return data;
            }
            Voice v = unheard.get(random.nextInt(unheard.size()));
            v.heardBy.add(me);
            Map<String, Object> treehole = new LinkedHashMap<String, Object>();
            treehole.put("id", v.id);
            treehole.put("voice", v.voice);
            treehole.put("voicetime", v.voicetime);
            data.put("type", 0);
            data.put("treehole", treehole);
            return data;
        } else if (a.equals("sendface")) {
            int faceId = call.intParam("faceid", 0);
            if (faceId < 1 || faceId > 5) {
                throw new Backend.ApiError(-1, "表情不存在");
            }
            Voice v = find(call.intParam("id", 0));
            if (v == null || !v.heardBy.contains(me)) {
                throw new Backend.ApiError(-1, "这段声音已经找不到了");
            }
            Integer n = v.faces.get(faceId);
            v.faces.put(faceId, n != null ? n + 1 : 1);
            return data;
        } else if (a.equals("recover")) {
            if (MessagesApi.balance(me, 1) < RECOVER_COST) {
                throw new Backend.ApiError(-1, "元宝不足，请先去商城充值");
            }
            MessagesApi.setBalance(me, 1, MessagesApi.balance(me, 1) - RECOVER_COST);
            knocksLeft.put(me, maxKnocks);
            return data;
        } else if (a.equals("create")) {
            if (posts(me) <= 0) {
                throw new Backend.ApiError(-1, "今天埋藏的次数已经用完了");
            }
            byte[] b = call.files.get("voice");
            if (b == null) {
                throw new Backend.ApiError(-1, "请先录音");
            }
            addVoice(me, b, call.intParam("voicetime", 0));
            postsLeft.put(me, posts(me) - 1);
            return data;
        }
        throw new Backend.ApiError(-1, "unknown action " + a);
    }

    private static Voice find(int id) {
        for (Voice v : voices) {
            if (v.id == id) {
                return v;
            }
        }
        return null;
    }
}
