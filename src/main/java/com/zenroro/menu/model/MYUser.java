/*
 * User record with account and profile strings and several integer type and status fields, built
 * empty or with all sixteen fields at once. getId is overridden to return user_id, while equals
 * and hashCode inherited from MYData still compare the separate id field, so two users with the
 * same user_id but different id are unequal. isTrainer derives a flag from identity_type.
 */
package com.zenroro.menu.model;

public class MYUser extends MYData {

    /**
     * This user's own key, separate from the id field inherited from MYData.
     */
    public String user_id;
    public String auth_session;
    public String true_name;
    public String cell_phone;
    public String weixin_icon;
    public String weixin_nickname;
    /**
     * Compared against 4 in isTrainer; this class checks its value nowhere else.
     */
    public int identity_type;
    public String create_time;
    public String join_time;
    public int wholesale_type;
    public int b2b_user_status;
    public int b2b_identity_type;
    public int user_type;
    public String user_block_name;
    public String user_block_bank_cart;
    public String star;

    /**
     * Arguments are assigned in field declaration order; swapping two String or two int arguments
     * still compiles, so check the order at call sites.
     */
    public MYUser(String user_id, String auth_session, String true_name, String cell_phone, String weixin_icon, String weixin_nickname, int identity_type, String create_time, String join_time, int wholesale_type, int b2b_user_status, int b2b_identity_type, int user_type, String user_block_name, String user_block_bank_cart, String star) {
        this.user_id = user_id;
        this.auth_session = auth_session;
        this.true_name = true_name;
        this.cell_phone = cell_phone;
        this.weixin_icon = weixin_icon;
        this.weixin_nickname = weixin_nickname;
        this.identity_type = identity_type;
        this.create_time = create_time;
        this.join_time = join_time;
        this.wholesale_type = wholesale_type;
        this.b2b_user_status = b2b_user_status;
        this.b2b_identity_type = b2b_identity_type;
        this.user_type = user_type;
        this.user_block_name = user_block_name;
        this.user_block_bank_cart = user_block_bank_cart;
        this.star = star;
    }

    /**
     * Leaves every String null and every int 0; isTrainer then returns true, since 0 differs from
     * 4.
     */
    public MYUser() {
    }

    @Override
    public String getId() {
        return user_id;
    }

    /**
     * True for any identity_type except 4, e.g. 0 or 1 gives true and 4 gives false.
     */
    public boolean isTrainer(){
        return identity_type != 4;
    }
    /**
     * Plain accessors from here on: getters return fields as stored, and setters assign without
     * checks, so nulls and any int are accepted.
     */
    public String getUser_id() {
        return user_id;
    }

    /**
     * Also changes what getId returns, since both read user_id.
     */
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAuth_session() {
        return auth_session;
    }

    public void setAuth_session(String auth_session) {
        this.auth_session = auth_session;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getCell_phone() {
        return cell_phone;
    }

    public void setCell_phone(String cell_phone) {
        this.cell_phone = cell_phone;
    }

    public String getWeixin_icon() {
        return weixin_icon;
    }

    public void setWeixin_icon(String weixin_icon) {
        this.weixin_icon = weixin_icon;
    }

    public String getWeixin_nickname() {
        return weixin_nickname;
    }

    public void setWeixin_nickname(String weixin_nickname) {
        this.weixin_nickname = weixin_nickname;
    }

    public int getIdentity_type() {
        return identity_type;
    }

    /**
     * Changing this can flip the result of isTrainer.
     */
    public void setIdentity_type(int identity_type) {
        this.identity_type = identity_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getJoin_time() {
        return join_time;
    }

    public void setJoin_time(String join_time) {
        this.join_time = join_time;
    }

    public int getWholesale_type() {
        return wholesale_type;
    }

    public void setWholesale_type(int wholesale_type) {
        this.wholesale_type = wholesale_type;
    }

    public int getB2b_user_status() {
        return b2b_user_status;
    }

    public void setB2b_user_status(int b2b_user_status) {
        this.b2b_user_status = b2b_user_status;
    }

    public int getB2b_identity_type() {
        return b2b_identity_type;
    }

    public void setB2b_identity_type(int b2b_identity_type) {
        this.b2b_identity_type = b2b_identity_type;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public String getUser_block_name() {
        return user_block_name;
    }

    public void setUser_block_name(String user_block_name) {
        this.user_block_name = user_block_name;
    }

    public String getUser_block_bank_cart() {
        return user_block_bank_cart;
    }

    public void setUser_block_bank_cart(String user_block_bank_cart) {
        this.user_block_bank_cart = user_block_bank_cart;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }
}
