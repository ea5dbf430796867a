package com.zenvivel.stub.backend;

/*
 * Stands in for the server's question module ("questions"). Questions posted with questions/ask
 * (signed in; a question text and a recorded voice are required) are kept here with an id of
 * their own, in first review (status 20); argues/search and the other list modules read them
 * through questions(). Taking the opposing side: questions/againstlock reserves an open question
 * without an opponent for the caller (not its asker, one holder at a time), questions/against
 * (by the holder, with a recorded voice) makes the caller its opponent. questions/view shows one question.
 * Review: a question in review has status 20 (first review) or 30 (second review); reviewers are
 * named with addJudge. questions/getchecklist (joinstatus 20 or 30) lists the questions in that
 * review with the results given so far; questions/answer: a third user supports one side of an
 * ongoing question (status 1; answer 1 the asker, 0 the opponent) with points, shown back as
 * questions/view's myjoindata; questions/checkquestion gives one result per reviewer
 * (1 pass, 2 refuse with a refusetype and an optional voice). CHECKS_TO_PASS passes move a
 * question from 20 to 30 and from 30 to 100 (open); one refusal gives it status -1 (refused).
 * An ongoing question ends (status 10) DURATION seconds after its opponent took it; the side with
 * more supporter points wins, and questions/getresult gives the points and the caller's reward.
 * questions/againstlock with questiontype 2 reserves a topic of TopicsApi (topics/tpagainst).
 * questions/getlist: the questions of a category (0 = all) in a status, newest first;
 * questions/gettriggerlist: the topics an account posted (jointype 1), newest first.
 */

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class QuestionsApi implements Backend.Module {

    private static final List<Map<String, Object>> questions = new ArrayList<Map<String, Object>>();
    private static int nextId = 1;
    static final int CHECKS_TO_PASS = 3;
    /** How long an argument runs once its opponent took it (seconds). */
    static final long DURATION = 24 * 3600;
    private static final java.util.Set<Integer> judges = new java.util.HashSet<Integer>();

    static void reset() {
        questions.clear();
        nextId = 1;
        judges.clear();
    }

    public static synchronized void addJudge(int accountId) {
        judges.add(accountId);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> checks(Map<String, Object> q) {
        List<Map<String, Object>> checks = (List<Map<String, Object>>) q.get("checks");
        if (checks == null) {
            checks = new ArrayList<Map<String, Object>>();
            q.put("checks", checks);
        }
        return checks;
    }

    private static int requireJudge(Backend.Call call) throws Backend.ApiError {
        int me = call.requireLogin();
        if (!judges.contains(me)) {
            throw new Backend.ApiError(-1082, "您还不是评审员");
        }
        return me;
    }

    /** Who supported which side (questions/answer): account id -> answer (1 asker, 0 opponent), pointsgiven. */
    @SuppressWarnings("unchecked")
    public static synchronized Map<Integer, Map<String, Object>> answers(Map<String, Object> q) {
        Map<Integer, Map<String, Object>> answers = (Map<Integer, Map<String, Object>>) q.get("answers");
        if (answers == null) {
            answers = new LinkedHashMap<Integer, Map<String, Object>>();
            q.put("answers", answers);
        }
        return answers;
    }

    public static synchronized List<Map<String, Object>> questions() {
        return new ArrayList<Map<String, Object>>(questions);
    }

    /** Adds a question as the given account (type 1 = argue question, status 100 = open). */
    public static synchronized Map<String, Object> addQuestion(int accountId, int questionType, String text,
            int categoryId, String voice, int voiceTime) {
        Map<String, Object> q = new LinkedHashMap<String, Object>();
        q.put("questionid", nextId++);
        q.put("questiontype", questionType);
        q.put("status", 100);
        q.put("question", text);
        q.put("categoryid", categoryId);
        q.put("accountid", accountId);
        q.put("voice", voice);
        q.put("voicetime", voiceTime);
        q.put("created", System.currentTimeMillis() / 1000);
        questions.add(q);
        return q;
    }

    static synchronized Map<String, Object> question(int questionId) throws Backend.ApiError {
        for (Map<String, Object> q : questions) {
            if (((Integer) q.get("questionid")) == questionId) {
                return q;
            }
        }
        throw new Backend.ApiError(-1, "杠题不存在");
    }

    /** The question's status; an ongoing one whose time is up ends now (10). */
    static synchronized int status(Map<String, Object> q) {
        if (((Integer) q.get("status")) == 1 && countdown(q) == 0 && q.containsKey("started")) {
            q.put("status", 10);
        }
        return (Integer) q.get("status");
    }

    /** Seconds left of an ongoing argument (0 when not running). */
    static long countdown(Map<String, Object> q) {
        Object started = q.get("started");
        return started == null ? 0 : Math.max(0, (Long) started + DURATION - System.currentTimeMillis() / 1000);
    }

    /** How the account joined: 1 asked, 2 took the other side, 3 supported a side, 0 not at all. */
    static int joinType(Map<String, Object> q, int me) {
        return ((Integer) q.get("accountid")) == me ? 1 : Integer.valueOf(me).equals(q.get("opponentid")) ? 2
                : answers(q).containsKey(me) ? 3 : 0;
    }

    /** Supporter points (index 1: the asker's side, 0: the opponent's) and supporter counts (2 + side). */
    static int[] tally(Map<String, Object> q) {
        int[] t = new int[4];
        for (Map<String, Object> a : answers(q).values()) {
            int side = (Integer) a.get("answer");
            t[side] += (Integer) a.get("pointsgiven");
            t[2 + side]++;
        }
        return t;
    }

    static Map<String, Object> person(int accountId) {
        Map<String, Object> p = new LinkedHashMap<String, Object>();
        UsersApi.Account a = UsersApi.account(accountId);
        p.put("accountid", accountId);
        p.put("nickname", a != null ? a.nickname : "");
        p.put("avatar", a != null ? a.avatar : "");
        return p;
    }

    /**
     * An ended argument's totals (the supporters' points and counts of each side, the stake each
     * debater put in) and the caller's reward: a winner gets the stake back plus the losing side's
     * points in proportion to the stake, a loser loses the stake, a draw changes nothing.
     */
    private static Map<String, Object> result(Map<String, Object> q, int me) throws Backend.ApiError {
        if (status(q) != 10) {
            throw new Backend.ApiError(-1, "杠题还没有结束");
        }
        int[] t = tally(q);
        int stake = q.containsKey("points") ? (Integer) q.get("points") : 0;
        int join = joinType(q, me);
        int side = join == 1 ? 1 : join == 2 ? 0 : join == 3 ? (Integer) answers(q).get(me).get("answer") : -1;
        int mine = join == 3 ? (Integer) answers(q).get(me).get("pointsgiven") : join > 0 ? stake : 0;
        int reward = 0;
        if (side >= 0 && t[1] != t[0]) {
            int won = t[1] > t[0] ? 1 : 0;
            reward = side == won ? mine + mine * (t[1 - won] + stake) / Math.max(1, t[won] + stake) : -mine;
        }
        Map<String, Object> question = new LinkedHashMap<String, Object>();
        question.put("totalpoints1", t[1]);
        question.put("totalpoints0", t[0]);
        question.put("answerscount1", t[3]);
        question.put("answerscount0", t[2]);
        question.put("pointsgiven", stake);
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        answer.put("reward", reward);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("question", question);
        data.put("answer", answer);
        return data;
    }

    @Override
    public Object handle(Backend.Call call) throws Backend.ApiError {
        if (call.action.equals("ask")) {
            int accountId = call.requireLogin();
            String text = call.param("question");
            if (text == null || text.trim().length() == 0) {
                throw new Backend.ApiError(-1, "请输入杠题");
            }
            byte[] voice = call.files.get("voice");
            if (voice == null || voice.length == 0) {
                throw new Backend.ApiError(-1, "请先录音");
            }
            String voiceName = "voice/q" + nextId + ".amr";
            UsersApi.putFile(voiceName, voice);
            Map<String, Object> q = addQuestion(accountId, 1, text.trim(), call.intParam("categoryid", 0),
                    voiceName, call.intParam("voicetime", 0));
            q.put("status", 20);
            q.put("invitee", call.param("invitee"));
            q.put("points", call.intParam("points", 0));
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("questionid", q.get("questionid"));
            return data;
        }
        if (call.action.equals("againstlock") && call.intParam("questiontype", 1) == 2) {
            TopicsApi.lock(TopicsApi.requireTopic(call), call.requireLogin());
            return new LinkedHashMap<String, Object>();
        }
        if (call.action.equals("againstlock") || call.action.equals("against")) {
            int me = call.requireLogin();
            Map<String, Object> q = question(call.intParam("questionid", 0));
            if (((Integer) q.get("accountid")) == me) {
                throw new Backend.ApiError(-1, "不能回应自己的杠题");
            }
            if (q.get("opponentid") != null) {
                throw new Backend.ApiError(-1, "已经有人抢杠了");
            }
            Object holder = q.get("lockedby");
            if (holder != null && ((Integer) holder) != me) {
                throw new Backend.ApiError(-1, "别人正在抢杠");
            }
            if (call.action.equals("againstlock")) {
                q.put("lockedby", me);
                return new LinkedHashMap<String, Object>();
            }
            if (holder == null) {
                throw new Backend.ApiError(-1, "请先抢杠");
            }
            byte[] voice = call.files.get("voice");
            if (voice == null || voice.length == 0) {
                throw new Backend.ApiError(-1, "请先录音");
            }
            String voiceName = "voice/a" + q.get("questionid") + ".amr";
            UsersApi.putFile(voiceName, voice);
            q.put("opponentid", me);
            q.put("opponentvoice", voiceName);
            q.put("opponentvoicetime", call.intParam("voicetime", 0));
            q.put("opponentpoints", call.intParam("points", 0));
            q.put("status", 1);
            q.put("started", System.currentTimeMillis() / 1000);
            q.remove("lockedby");
            return new LinkedHashMap<String, Object>();
        }
        if (call.action.equals("answer")) {
            int me = call.requireLogin();
            Map<String, Object> q = question(call.intParam("questionid", 0));
            if (((Integer) q.get("accountid")) == me || Integer.valueOf(me).equals(q.get("opponentid"))) {
                throw new Backend.ApiError(-1, "不能支持自己的杠题");
            }
            if (status(q) != 1) {
                throw new Backend.ApiError(-1, "杠题还没有开始或已经结束");
            }
            int answer = call.intParam("answer", -1);
            if (answer != 0 && answer != 1) {
                throw new Backend.ApiError(-1, "请选择您支持的一方");
            }
            Map<String, Object> join = new LinkedHashMap<String, Object>();
            join.put("answer", answer);
            join.put("pointsgiven", call.intParam("points", 0));
            join.put("voicetime", call.intParam("voicetime", 0));
            answers(q).put(me, join);
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("comments", new ArrayList<Object>());
            return data;
        }
        if (call.action.equals("getchecklist")) {
            requireJudge(call);
            int status = call.intParam("joinstatus", 20);
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> q : questions) {
                if (((Integer) q.get("status")) != status) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<String, Object>();
                row.put("id", q.get("questionid"));
                row.put("question", q.get("question"));
                row.put("created", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm")
                        .format(new java.util.Date(((Long) q.get("created")) * 1000)));
                row.put("sentby", person((Integer) q.get("accountid")));
                List<Map<String, Object>> results = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> c : checks(q)) {
                    if (((Integer) c.get("status")) == status) {
                        Map<String, Object> r = new LinkedHashMap<String, Object>();
                        r.put("result", c.get("result"));
                        results.add(r);
                    }
                }
                row.put("checklist", results);
                list.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("bejudge", 1);
            data.put("questions", list);
            return data;
        }
        if (call.action.equals("checkquestion")) {
            int me = requireJudge(call);
            Map<String, Object> q = question(call.intParam("questionid", 0));
            int status = (Integer) q.get("status");
            if (status != 20 && status != 30) {
                throw new Backend.ApiError(-1, "该杠题不在审核中");
            }
            int result = call.intParam("result", 0);
            if (result != 1 && result != 2) {
                throw new Backend.ApiError(-1, "请选择审核结果");
            }
            int passes = 0;
            for (Map<String, Object> c : checks(q)) {
                if (((Integer) c.get("status")) == status) {
                    if (((Integer) c.get("accountid")) == me) {
                        throw new Backend.ApiError(-1, "您已经审核过了");
                    }
                    passes++;
                }
            }
            Map<String, Object> check = new LinkedHashMap<String, Object>();
            check.put("accountid", me);
            check.put("status", status);
            check.put("result", result);
            check.put("refusetype", call.intParam("refusetype", 0));
            byte[] voice = call.files.get("voice");
            if (voice != null && voice.length > 0) {
                String name = "voice/check" + q.get("questionid") + "_" + me + ".amr";
                UsersApi.putFile(name, voice);
                check.put("voice", name);
                check.put("voicetime", call.intParam("voicetime", 0));
            }
            checks(q).add(check);
            if (result == 2) {
                q.put("status", -1);
            } else if (passes + 1 >= CHECKS_TO_PASS) {
                q.put("status", status == 20 ? 30 : 100);
            }
            return new LinkedHashMap<String, Object>();
        }
        if (call.action.equals("view")) {
            int me = call.accountId();
            Map<String, Object> q = question(call.intParam("questionid", 0));
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("id", q.get("questionid"));
            data.put("question", q.get("question"));
            data.put("categoryid", q.get("categoryid"));
            data.put("status", status(q));
            data.put("countdown", countdown(q));
            data.put("voice", q.get("voice"));
            data.put("voicetime", q.get("voicetime"));
            data.put("photo", "");
            data.put("opponentphoto", "");
            data.put("opponentvoice", q.containsKey("opponentvoice") ? q.get("opponentvoice") : "");
            data.put("opponentvoicetime", q.containsKey("opponentvoicetime") ? q.get("opponentvoicetime") : 0);
            data.put("opponentpoints", q.containsKey("opponentpoints") ? q.get("opponentpoints") : 0);
            int asker = (Integer) q.get("accountid");
            Map<String, Object> sentby = person(asker);
            // isfriend as the feed rows send it: 2 the caller's own, 1 both follow each other, 0 otherwise
            sentby.put("isfriend", asker == me ? 2
                    : FeedsApi.following(me).contains(asker) && FeedsApi.following(asker).contains(me) ? 1 : 0);
            data.put("sentby", sentby);
            data.put("opponent", q.containsKey("opponentid") ? person((Integer) q.get("opponentid"))
                    : new LinkedHashMap<String, Object>());
            data.put("fid1", UsercenterApi.fid((Integer) q.get("accountid"), (String) q.get("voice")));
            data.put("fid0", q.containsKey("opponentid")
                    ? UsercenterApi.fid((Integer) q.get("opponentid"), (String) q.get("opponentvoice")) : 0);
            data.put("iscovered1", q.containsKey("iscovered1") ? q.get("iscovered1") : 0);
            data.put("iscovered", q.containsKey("iscovered") ? q.get("iscovered") : 0);
            int id = (Integer) q.get("questionid");
            data.put("up1", FeedsApi.upBy("101_" + id).size());
            data.put("myup1", FeedsApi.upBy("101_" + id).contains(me) ? 1 : 0);
            data.put("up0", FeedsApi.upBy("102_" + id).size());
            data.put("myup0", FeedsApi.upBy("102_" + id).contains(me) ? 1 : 0);
            Map<String, Object> join = answers(q).get(me);
            if (join == null) {
                join = new LinkedHashMap<String, Object>();
                join.put("answer", ((Integer) q.get("accountid")) == me ? 1
                        : Integer.valueOf(me).equals(q.get("opponentid")) ? 0 : -1);
                join.put("pointsgiven", 0);
            }
            join = new LinkedHashMap<String, Object>(join);
            join.put("jointype", joinType(q, me));
            data.put("myjoindata", join);
            data.put("createdat", q.get("created"));
            return data;
        }
        if (call.action.equals("getresult")) {
            return result(question(call.intParam("questionid", 0)), call.requireLogin());
        }
        if (call.action.equals("getlist")) {
            int me = call.accountId();
            int category = call.intParam("categoryid", 0);
            int status = call.intParam("status", 1);
            List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
            for (int i = questions.size() - 1; i >= 0; i--) {
                Map<String, Object> q = questions.get(i);
                if ((category == 0 || ((Integer) q.get("categoryid")) == category) && status(q) == status) {
                    rows.add(ArguesApi.row(q, me));
                }
            }
            Map<String, Object> data = ArguesApi.page(rows, call.intParam("startpage", -1));
            data.put("isjudge", judges.contains(me) ? 1 : 0);
            return data;
        }
        if (call.action.equals("gettriggerlist")) {
            int me = call.accountId();
            int of = call.intParam("accountid", 0) > 0 ? call.intParam("accountid", 0) : call.requireLogin();
            List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
            for (TopicsApi.Topic t : TopicsApi.topics()) {
                if (t.accountid == of) {
                    rows.add(TopicsApi.triggerRow(t, me));
                }
            }
            return ArguesApi.page(rows, call.intParam("startpage", -1));
        }
        throw new Backend.ApiError(-1, "unknown action " + call.action);
    }
}
