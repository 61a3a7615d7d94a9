// Stand-in for the RagnarCore API: the stats a player carries.
package com.briletra.ragnarcore.api.stats;

import java.util.function.IntUnaryOperator;

public interface IPlayerStats {
    int getSTR(); void setSTR(int v);
    int getAGI(); void setAGI(int v);
    int getVIT(); void setVIT(int v);
    int getINT(); void setINT(int v);
    int getDEX(); void setDEX(int v);
    int getLUK(); void setLUK(int v);
    double getMana(); void setMana(double v);
    int getLevel(); void setLevel(int v);
    int getExp(); void setExp(int v);
    int getStatPoints(); void setStatPoints(int v);
    int getJobLevel(); void setJobLevel(int v);
    int getJobExp(); void setJobExp(int v);
    int getSkillPoints(); void setSkillPoints(int v);
    String getJobId(); void setJobId(String v);

    /** Adds base EXP and returns the levels gained; expToNext gives the EXP from a level to the next. */
    int addExpAndProcessLevelUps(int amount, int pointsPerLevel, IntUnaryOperator expToNext);

    /** Adds job EXP and returns the job levels gained. */
    int addJobExpAndProcessLevelUps(int amount, IntUnaryOperator jobExpToNext);

    /** Flags the stats as changed, to be sent to the owner's client. */
    void markDirty();
}
