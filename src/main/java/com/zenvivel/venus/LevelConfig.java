package com.zenvivel.venus;

import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.UsersGetuserstatistics;

/**
 * The points rules the server sends at login and with the user statistics: askpoints1 is the
 * least (and what a question costs), askpoints2 the most (and what a topic costs).
 */
public class LevelConfig {
    public int minPoints;
    public int maxPoints;
    public int questionPoints;
    public int topicPoints;
    public int iPowerLevel;
    public int lPowerLevel;

    public void applyLoginOutput(Common.LoginOutputData output) {
        setPoints(output.askpoints1, output.askpoints2);
    }

    public void updateFromStatistics(UsersGetuserstatistics.UsersGetuserstatisticsData data) {
        setPoints(data.askpoints1, data.askpoints2);
        iPowerLevel = data.ipowerlevel;
        lPowerLevel = data.lpowerlevel;
    }

    private void setPoints(int askPoints1, int askPoints2) {
        minPoints = askPoints1;
        maxPoints = askPoints2;
        questionPoints = askPoints1;
        topicPoints = askPoints2;
    }
}
