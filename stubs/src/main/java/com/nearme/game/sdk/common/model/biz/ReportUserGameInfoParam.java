// Stand-in for the game centre's role report (the game centre's service is not part of this project).
package com.nearme.game.sdk.common.model.biz;

public class ReportUserGameInfoParam
{
    public final String roleId;
    public final String roleName;
    public final int roleLevel;
    public final String serverId;
    public final String serverName;
    public final String guildName;
    public final String roleProfession;

    public ReportUserGameInfoParam(String roleId, String roleName, int roleLevel, String serverId,
                                   String serverName, String guildName, String roleProfession)
    {
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.serverId = serverId;
        this.serverName = serverName;
        this.guildName = guildName;
        this.roleProfession = roleProfession;
    }
}
