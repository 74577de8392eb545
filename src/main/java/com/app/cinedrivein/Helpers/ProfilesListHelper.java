package com.app.cinedrivein.Helpers;

/**
 * One profile of a role, as ProfileListActivity reads it from the profiles list.
 */
public class ProfilesListHelper {
    private String reg_id;
    private String username;
    private String lastname;
    private String role_id;
    private String height;
    private String weight;
    private String eye_color;
    private String marital_status;
    private String profile_image;
    private String mobile;
    private String email;
    private String bust;
    private String waist;
    private String hips;
    private String skin_tone;
    private String hair_color;
    private String shoe_size;
    private String present_profession;
    private String education;
    private String dress_confrot_with;
    private String open_for_out_shoot;
    private String open_for_abroad_shoot;
    private String passport_status;
    private String experience;
    private String confort_with_all_times;
    private String languages_known;
    private String present_address;
    private String statename;
    private String country;
    private String age;
    private String gender;
    private String indian_wear;
    private String western;
    private String skirt;
    private String bikini;
    private String shorts;
    private String ethenic_wear;
    private String on_screen_kiss;
    private String on_screen_smooch;
    private String love_making;
    private String bold_scenes;
    private String semi_nude;
    private String nude;
    private String allergies;

    public String getReg_id() {
        return reg_id;
    }

    public void setReg_id(String reg_id) {
        this.reg_id = reg_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getEye_color() {
        return eye_color;
    }

    public void setEye_color(String eye_color) {
        this.eye_color = eye_color;
    }

    public String getMarital_status() {
        return marital_status;
    }

    public void setMarital_status(String marital_status) {
        this.marital_status = marital_status;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public void setProfile_image(String profile_image) {
        this.profile_image = profile_image;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBust() {
        return bust;
    }

    public void setBust(String bust) {
        this.bust = bust;
    }

    public String getWaist() {
        return waist;
    }

    public void setWaist(String waist) {
        this.waist = waist;
    }

    public String getHips() {
        return hips;
    }

    public void setHips(String hips) {
        this.hips = hips;
    }

    public String getSkin_tone() {
        return skin_tone;
    }

    public void setSkin_tone(String skin_tone) {
        this.skin_tone = skin_tone;
    }

    public String getHair_color() {
        return hair_color;
    }

    public void setHair_color(String hair_color) {
        this.hair_color = hair_color;
    }

    public String getShoe_size() {
        return shoe_size;
    }

    public void setShoe_size(String shoe_size) {
        this.shoe_size = shoe_size;
    }

    public String getPresent_profession() {
        return present_profession;
    }

    public void setPresent_profession(String present_profession) {
        this.present_profession = present_profession;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getDress_confrot_with() {
        return dress_confrot_with;
    }

    public void setDress_confrot_with(String dress_confrot_with) {
        this.dress_confrot_with = dress_confrot_with;
    }

    public String getOpen_for_out_shoot() {
        return open_for_out_shoot;
    }

    public void setOpen_for_out_shoot(String open_for_out_shoot) {
        this.open_for_out_shoot = open_for_out_shoot;
    }

    public String getOpen_for_abroad_shoot() {
        return open_for_abroad_shoot;
    }

    public void setOpen_for_abroad_shoot(String open_for_abroad_shoot) {
        this.open_for_abroad_shoot = open_for_abroad_shoot;
    }

    public String getPassport_status() {
        return passport_status;
    }

    public void setPassport_status(String passport_status) {
        this.passport_status = passport_status;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getConfort_with_all_times() {
        return confort_with_all_times;
    }

    public void setConfort_with_all_times(String confort_with_all_times) {
        this.confort_with_all_times = confort_with_all_times;
    }

    public String getLanguages_known() {
        return languages_known;
    }

    public void setLanguages_known(String languages_known) {
        this.languages_known = languages_known;
    }

    public String getPresent_address() {
        return present_address;
    }

    public void setPresent_address(String present_address) {
        this.present_address = present_address;
    }

    public String getStatename() {
        return statename;
    }

    public void setStatename(String statename) {
        this.statename = statename;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIndian_wear() {
        return indian_wear;
    }

    public void setIndian_wear(String indian_wear) {
        this.indian_wear = indian_wear;
    }

    public String getWestern() {
        return western;
    }

    public void setWestern(String western) {
        this.western = western;
    }

    public String getSkirt() {
        return skirt;
    }

    public void setSkirt(String skirt) {
        this.skirt = skirt;
    }

    public String getBikini() {
        return bikini;
    }

    public void setBikini(String bikini) {
        this.bikini = bikini;
    }

    public String getShorts() {
        return shorts;
    }

    public void setShorts(String shorts) {
        this.shorts = shorts;
    }

    public String getEthenic_wear() {
        return ethenic_wear;
    }

    public void setEthenic_wear(String ethenic_wear) {
        this.ethenic_wear = ethenic_wear;
    }

    public String getOn_screen_kiss() {
        return on_screen_kiss;
    }

    public void setOn_screen_kiss(String on_screen_kiss) {
        this.on_screen_kiss = on_screen_kiss;
    }

    public String getOn_screen_smooch() {
        return on_screen_smooch;
    }

    public void setOn_screen_smooch(String on_screen_smooch) {
        this.on_screen_smooch = on_screen_smooch;
    }

    public String getLove_making() {
        return love_making;
    }

    public void setLove_making(String love_making) {
        this.love_making = love_making;
    }

    public String getBold_scenes() {
        return bold_scenes;
    }

    public void setBold_scenes(String bold_scenes) {
        this.bold_scenes = bold_scenes;
    }

    public String getSemi_nude() {
        return semi_nude;
    }

    public void setSemi_nude(String semi_nude) {
        this.semi_nude = semi_nude;
    }

    public String getNude() {
        return nude;
    }

    public void setNude(String nude) {
        this.nude = nude;
    }

    public String getAllergies() {
        return allergies;
    }

    public void setAllergies(String allergies) {
        this.allergies = allergies;
    }
}
