package com.app.cinedrivein.Helpers;

/**
 * One role of the roles list.
 */
public class RolesListHelper {
    private String role_id;
    private String rolename;
    private String role_status;

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public void setRole_status(String role_status) {
        this.role_status = role_status;
    }
}
