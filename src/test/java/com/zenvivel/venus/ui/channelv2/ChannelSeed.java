package com.zenvivel.venus.ui.channelv2;

import com.zenvivel.stub.backend.Backend;
import com.zenvivel.stub.backend.FmApi;
import com.zenvivel.stub.backend.FmtopicsApi;
import com.zenvivel.stub.backend.UsersApi;

/**
 * The channels of the channel tests, put in through the stand-in's own calls: 老抬长 runs three
 * channels; 相声 (99, 搞笑) has a deputy 副手 (role 2), an agent 代理 (role 3), two fans and two
 * programs (the fans gave flowers and a salute); 夜读 (98) and 晨练 (97) are empty.
 */
final class ChannelSeed {

    static int chief;
    static int deputy;
    static int agent;
    static int fan;
    static int fan2;
    static FmtopicsApi.Topic first;
    static FmtopicsApi.Topic second;

    private ChannelSeed() {
    }

    static FmApi.Channel seed() {
        chief = UsersApi.createAccount("chief@example.com", "secret1", "老抬长").accountid;
        deputy = UsersApi.createAccount("deputy@example.com", "secret1", "副手").accountid;
        agent = UsersApi.createAccount("agent@example.com", "secret1", "代理").accountid;
        fan = UsersApi.createAccount("fan@example.com", "secret1", "小粉").accountid;
        fan2 = UsersApi.createAccount("fan2@example.com", "secret1", "老粉").accountid;
        for (int id : new int[] { chief, deputy, agent, fan, fan2 }) {
            UsersApi.account(id).isready = 0; // their profiles are complete: a sign-in goes home
        }
        for (int id = 97; id <= 98; id++) {
            FmApi.Channel other = FmApi.addChannel(id, id == 98 ? "夜读" : "晨练", "", "");
            other.chief = chief;
            other.roles.put(chief, 1);
        }
        FmApi.Channel c = FmApi.addChannel(99, "相声", "", "每天一段");
        c.categoryid = 5;
        c.chief = chief;
        c.roles.put(chief, 1);
        c.roles.put(deputy, 2);
        c.roles.put(agent, 3);
        for (int id : new int[] { chief, deputy, agent, fan, fan2 }) {
            c.followers.add(id);
        }
        UsersApi.putFile("p1.amr", new byte[] { 1, 2, 3, 4, 5 });
        first = FmtopicsApi.addTopic(99, chief, "第一期", Backend.baseUrl() + "users/file/p1.amr", 60);
        second = FmtopicsApi.addTopic(99, deputy, "第二期", Backend.baseUrl() + "users/file/p1.amr", 90);
        first.favorites.add(fan);
        c.rewards.put(fan, 2);
        c.saluteCounts.put(fan2, 1);
        return c;
    }
}
