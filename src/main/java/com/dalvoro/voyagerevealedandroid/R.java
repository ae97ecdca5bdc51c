package com.dalvoro.voyagerevealedandroid;

public final class R {
  public static final class color {
    public static int mapbox_blue=0x7f0a0043;
  }

  public static final class font {
    public static int ali_daoli=0x7f020000;
  }

  public static final class layout {
    public static int mapbox_attribution_list_item=0x7f03001f;
  }

  public static final class plurals {
    public static int monthly_report_level_up=0x7f0f0000;

    public static int monthly_report_stat_unit_days=0x7f0f0001;
  }

  public static final class raw {
    public static int hunting_silent=0x7f080000;
  }

  public static final class drawable {
    public static int app_icon=0x7f070050;

    public static int app_icon_144=0x7f070051;

    public static int app_icon_with_text=0x7f070052;

    public static int badge_11=0x7f070053;

    public static int badge_12=0x7f070054;

    public static int badge_13=0x7f070055;

    public static int badge_14=0x7f070056;

    public static int badge_15=0x7f070057;

    public static int badge_17=0x7f070058;

    public static int badge_21=0x7f070059;

    public static int badge_22=0x7f07005a;

    public static int badge_23=0x7f07005b;

    public static int badge_31=0x7f07005c;

    public static int badge_32=0x7f07005d;

    public static int badge_33=0x7f07005e;

    public static int badge_34=0x7f07005f;

    public static int badge_35=0x7f070060;

    public static int badge_36=0x7f070061;

    public static int badge_37=0x7f070062;

    public static int badge_41=0x7f070063;

    public static int badge_42=0x7f070064;

    public static int badge_43=0x7f070065;

    public static int badge_44=0x7f070066;

    public static int badge_45=0x7f070067;

    public static int badge_46=0x7f070068;

    public static int badge_50=0x7f070069;

    public static int badge_51=0x7f07006a;

    public static int badge_52=0x7f07006b;

    public static int badge_53=0x7f07006c;

    public static int badge_54=0x7f07006d;

    public static int badge_61=0x7f07006e;

    public static int badge_62=0x7f07006f;

    public static int badge_63=0x7f070070;

    public static int badge_64=0x7f070071;

    public static int badge_65=0x7f070072;

    public static int badge_71=0x7f070073;

    public static int badge_81=0x7f070074;

    public static int badge_82=0x7f070075;

    public static int badge_africa=0x7f070076;

    public static int badge_africa_10=0x7f070077;

    public static int badge_africa_all=0x7f070078;

    public static int badge_antarctic_icebound=0x7f070079;

    public static int badge_arctic_aurora=0x7f07007a;

    public static int badge_asia=0x7f07007b;

    public static int badge_asia_10=0x7f07007c;

    public static int badge_asia_all=0x7f07007d;

    public static int badge_aurora_hunter=0x7f07007e;

    public static int badge_beyond=0x7f07007f;

    public static int badge_cancer=0x7f070080;

    public static int badge_capricorn=0x7f070081;

    public static int badge_coastline_voyager=0x7f070082;

    public static int badge_data_backup=0x7f070083;

    public static int badge_data_import=0x7f070084;

    public static int badge_date_line=0x7f070085;

    public static int badge_days_80=0x7f070086;

    public static int badge_desert_explorer=0x7f070087;

    public static int badge_equator=0x7f070088;

    public static int badge_europe=0x7f070089;

    public static int badge_europe_10=0x7f07008a;

    public static int badge_europe_all=0x7f07008b;

    public static int badge_explorer=0x7f07008c;

    public static int badge_fifa_champion=0x7f07008d;

    public static int badge_five_countries=0x7f07008e;

    public static int badge_five_mountains=0x7f07008f;

    public static int badge_globe_spanning=0x7f070090;

    public static int badge_globetrotter=0x7f070091;

    public static int badge_grateful_heart=0x7f070092;

    public static int badge_hjl=0x7f070093;

    public static int badge_hmt=0x7f070094;

    public static int badge_island_explorer=0x7f070095;

    public static int badge_king=0x7f070096;

    public static int badge_legendary_voyage_revealer=0x7f070097;

    public static int badge_macedonian=0x7f070098;

    public static int badge_modern_xuxiake=0x7f070099;

    public static int badge_mongol=0x7f07009a;

    public static int badge_north_america=0x7f07009b;

    public static int badge_north_america_10=0x7f07009c;

    public static int badge_north_america_all=0x7f07009d;

    public static int badge_oceania=0x7f07009e;

    public static int badge_oceania_10=0x7f07009f;

    public static int badge_oceania_all=0x7f0700a0;

    public static int badge_olympic_rings=0x7f0700a1;

    public static int badge_pathfinder=0x7f0700a2;

    public static int badge_prime_meridian=0x7f0700a3;

    public static int badge_rainforest_explorer=0x7f0700a4;

    public static int badge_roamer=0x7f0700a5;

    public static int badge_roman=0x7f0700a6;

    public static int badge_seven_wonders=0x7f0700a7;

    public static int badge_sgn=0x7f0700a8;

    public static int badge_sightseer=0x7f0700a9;

    public static int badge_silk_road=0x7f0700aa;

    public static int badge_snowcap_explorer=0x7f0700ab;

    public static int badge_sojourner=0x7f0700ac;

    public static int badge_south_america=0x7f0700ad;

    public static int badge_south_america_10=0x7f0700ae;

    public static int badge_south_america_all=0x7f0700af;

    public static int badge_ten_countries=0x7f0700b0;

    public static int badge_the_crown=0x7f0700b1;

    public static int badge_trace_drawing=0x7f0700b2;

    public static int badge_traveler=0x7f0700b3;

    public static int badge_volcano_explorer=0x7f0700b4;

    public static int badge_voyager=0x7f0700b5;

    public static int badge_wayfarer=0x7f0700b6;

    public static int badge_yangtze_river=0x7f0700b7;

    public static int badge_yellow_river=0x7f0700b8;

    public static int badge_ygc=0x7f0700b9;

    public static int flag_4_3_ad=0x7f0700c4;

    public static int flag_4_3_ae=0x7f0700c5;

    public static int flag_4_3_af=0x7f0700c6;

    public static int flag_4_3_ag=0x7f0700c7;

    public static int flag_4_3_al=0x7f0700c8;

    public static int flag_4_3_am=0x7f0700c9;

    public static int flag_4_3_ao=0x7f0700ca;

    public static int flag_4_3_ar=0x7f0700cb;

    public static int flag_4_3_at=0x7f0700cc;

    public static int flag_4_3_au=0x7f0700cd;

    public static int flag_4_3_az=0x7f0700ce;

    public static int flag_4_3_ba=0x7f0700cf;

    public static int flag_4_3_bb=0x7f0700d0;

    public static int flag_4_3_bd=0x7f0700d1;

    public static int flag_4_3_be=0x7f0700d2;

    public static int flag_4_3_bf=0x7f0700d3;

    public static int flag_4_3_bg=0x7f0700d4;

    public static int flag_4_3_bh=0x7f0700d5;

    public static int flag_4_3_bi=0x7f0700d6;

    public static int flag_4_3_bj=0x7f0700d7;

    public static int flag_4_3_bn=0x7f0700d8;

    public static int flag_4_3_bo=0x7f0700d9;

    public static int flag_4_3_br=0x7f0700da;

    public static int flag_4_3_bs=0x7f0700db;

    public static int flag_4_3_bt=0x7f0700dc;

    public static int flag_4_3_bw=0x7f0700dd;

    public static int flag_4_3_by=0x7f0700de;

    public static int flag_4_3_bz=0x7f0700df;

    public static int flag_4_3_ca=0x7f0700e0;

    public static int flag_4_3_cd=0x7f0700e1;

    public static int flag_4_3_cf=0x7f0700e2;

    public static int flag_4_3_cg=0x7f0700e3;

    public static int flag_4_3_ch=0x7f0700e4;

    public static int flag_4_3_ci=0x7f0700e5;

    public static int flag_4_3_cl=0x7f0700e6;

    public static int flag_4_3_cm=0x7f0700e7;

    public static int flag_4_3_cn=0x7f0700e8;

    public static int flag_4_3_co=0x7f0700e9;

    public static int flag_4_3_cr=0x7f0700ea;

    public static int flag_4_3_cu=0x7f0700eb;

    public static int flag_4_3_cv=0x7f0700ec;

    public static int flag_4_3_cy=0x7f0700ed;

    public static int flag_4_3_cz=0x7f0700ee;

    public static int flag_4_3_de=0x7f0700ef;

    public static int flag_4_3_dj=0x7f0700f0;

    public static int flag_4_3_dk=0x7f0700f1;

    public static int flag_4_3_dm=0x7f0700f2;

    public static int flag_4_3_do=0x7f0700f3;

    public static int flag_4_3_dz=0x7f0700f4;

    public static int flag_4_3_ec=0x7f0700f5;

    public static int flag_4_3_ee=0x7f0700f6;

    public static int flag_4_3_eg=0x7f0700f7;

    public static int flag_4_3_er=0x7f0700f8;

    public static int flag_4_3_es=0x7f0700f9;

    public static int flag_4_3_et=0x7f0700fa;

    public static int flag_4_3_fi=0x7f0700fb;

    public static int flag_4_3_fj=0x7f0700fc;

    public static int flag_4_3_fm=0x7f0700fd;

    public static int flag_4_3_fr=0x7f0700fe;

    public static int flag_4_3_ga=0x7f0700ff;

    public static int flag_4_3_gb=0x7f070100;

    public static int flag_4_3_gd=0x7f070101;

    public static int flag_4_3_ge=0x7f070102;

    public static int flag_4_3_gh=0x7f070103;

    public static int flag_4_3_gm=0x7f070104;

    public static int flag_4_3_gn=0x7f070105;

    public static int flag_4_3_gq=0x7f070106;

    public static int flag_4_3_gr=0x7f070107;

    public static int flag_4_3_gt=0x7f070108;

    public static int flag_4_3_gw=0x7f070109;

    public static int flag_4_3_gy=0x7f07010a;

    public static int flag_4_3_hn=0x7f07010b;

    public static int flag_4_3_hr=0x7f07010c;

    public static int flag_4_3_ht=0x7f07010d;

    public static int flag_4_3_hu=0x7f07010e;

    public static int flag_4_3_id=0x7f07010f;

    public static int flag_4_3_ie=0x7f070110;

    public static int flag_4_3_il=0x7f070111;

    public static int flag_4_3_in=0x7f070112;

    public static int flag_4_3_iq=0x7f070113;

    public static int flag_4_3_ir=0x7f070114;

    public static int flag_4_3_is=0x7f070115;

    public static int flag_4_3_it=0x7f070116;

    public static int flag_4_3_jm=0x7f070117;

    public static int flag_4_3_jo=0x7f070118;

    public static int flag_4_3_jp=0x7f070119;

    public static int flag_4_3_ke=0x7f07011a;

    public static int flag_4_3_kg=0x7f07011b;

    public static int flag_4_3_kh=0x7f07011c;

    public static int flag_4_3_ki=0x7f07011d;

    public static int flag_4_3_km=0x7f07011e;

    public static int flag_4_3_kn=0x7f07011f;

    public static int flag_4_3_kp=0x7f070120;

    public static int flag_4_3_kr=0x7f070121;

    public static int flag_4_3_kw=0x7f070122;

    public static int flag_4_3_kz=0x7f070123;

    public static int flag_4_3_la=0x7f070124;

    public static int flag_4_3_lb=0x7f070125;

    public static int flag_4_3_lc=0x7f070126;

    public static int flag_4_3_li=0x7f070127;

    public static int flag_4_3_lk=0x7f070128;

    public static int flag_4_3_lr=0x7f070129;

    public static int flag_4_3_ls=0x7f07012a;

    public static int flag_4_3_lt=0x7f07012b;

    public static int flag_4_3_lu=0x7f07012c;

    public static int flag_4_3_lv=0x7f07012d;

    public static int flag_4_3_ly=0x7f07012e;

    public static int flag_4_3_ma=0x7f07012f;

    public static int flag_4_3_mc=0x7f070130;

    public static int flag_4_3_md=0x7f070131;

    public static int flag_4_3_me=0x7f070132;

    public static int flag_4_3_mg=0x7f070133;

    public static int flag_4_3_mh=0x7f070134;

    public static int flag_4_3_mk=0x7f070135;

    public static int flag_4_3_ml=0x7f070136;

    public static int flag_4_3_mm=0x7f070137;

    public static int flag_4_3_mn=0x7f070138;

    public static int flag_4_3_mr=0x7f070139;

    public static int flag_4_3_mt=0x7f07013a;

    public static int flag_4_3_mu=0x7f07013b;

    public static int flag_4_3_mv=0x7f07013c;

    public static int flag_4_3_mw=0x7f07013d;

    public static int flag_4_3_mx=0x7f07013e;

    public static int flag_4_3_my=0x7f07013f;

    public static int flag_4_3_mz=0x7f070140;

    public static int flag_4_3_na=0x7f070141;

    public static int flag_4_3_ne=0x7f070142;

    public static int flag_4_3_ng=0x7f070143;

    public static int flag_4_3_ni=0x7f070144;

    public static int flag_4_3_nl=0x7f070145;

    public static int flag_4_3_no=0x7f070146;

    public static int flag_4_3_np=0x7f070147;

    public static int flag_4_3_nr=0x7f070148;

    public static int flag_4_3_nz=0x7f070149;

    public static int flag_4_3_om=0x7f07014a;

    public static int flag_4_3_pa=0x7f07014b;

    public static int flag_4_3_pe=0x7f07014c;

    public static int flag_4_3_pg=0x7f07014d;

    public static int flag_4_3_ph=0x7f07014e;

    public static int flag_4_3_pk=0x7f07014f;

    public static int flag_4_3_pl=0x7f070150;

    public static int flag_4_3_ps=0x7f070151;

    public static int flag_4_3_pt=0x7f070152;

    public static int flag_4_3_pw=0x7f070153;

    public static int flag_4_3_py=0x7f070154;

    public static int flag_4_3_qa=0x7f070155;

    public static int flag_4_3_ro=0x7f070156;

    public static int flag_4_3_rs=0x7f070157;

    public static int flag_4_3_ru=0x7f070158;

    public static int flag_4_3_rw=0x7f070159;

    public static int flag_4_3_sa=0x7f07015a;

    public static int flag_4_3_sb=0x7f07015b;

    public static int flag_4_3_sc=0x7f07015c;

    public static int flag_4_3_sd=0x7f07015d;

    public static int flag_4_3_se=0x7f07015e;

    public static int flag_4_3_sg=0x7f07015f;

    public static int flag_4_3_si=0x7f070160;

    public static int flag_4_3_sk=0x7f070161;

    public static int flag_4_3_sl=0x7f070162;

    public static int flag_4_3_sm=0x7f070163;

    public static int flag_4_3_sn=0x7f070164;

    public static int flag_4_3_so=0x7f070165;

    public static int flag_4_3_sr=0x7f070166;

    public static int flag_4_3_ss=0x7f070167;

    public static int flag_4_3_st=0x7f070168;

    public static int flag_4_3_sv=0x7f070169;

    public static int flag_4_3_sy=0x7f07016a;

    public static int flag_4_3_sz=0x7f07016b;

    public static int flag_4_3_td=0x7f07016c;

    public static int flag_4_3_tg=0x7f07016d;

    public static int flag_4_3_th=0x7f07016e;

    public static int flag_4_3_tj=0x7f07016f;

    public static int flag_4_3_tl=0x7f070170;

    public static int flag_4_3_tm=0x7f070171;

    public static int flag_4_3_tn=0x7f070172;

    public static int flag_4_3_to=0x7f070173;

    public static int flag_4_3_tr=0x7f070174;

    public static int flag_4_3_tt=0x7f070175;

    public static int flag_4_3_tv=0x7f070176;

    public static int flag_4_3_tz=0x7f070177;

    public static int flag_4_3_ua=0x7f070178;

    public static int flag_4_3_ug=0x7f070179;

    public static int flag_4_3_us=0x7f07017a;

    public static int flag_4_3_uy=0x7f07017b;

    public static int flag_4_3_uz=0x7f07017c;

    public static int flag_4_3_va=0x7f07017d;

    public static int flag_4_3_vc=0x7f07017e;

    public static int flag_4_3_ve=0x7f07017f;

    public static int flag_4_3_vn=0x7f070180;

    public static int flag_4_3_vu=0x7f070181;

    public static int flag_4_3_ws=0x7f070182;

    public static int flag_4_3_ye=0x7f070183;

    public static int flag_4_3_za=0x7f070184;

    public static int flag_4_3_zm=0x7f070185;

    public static int flag_4_3_zw=0x7f070186;

    public static int flag_round_ad=0x7f070187;

    public static int flag_round_ae=0x7f070188;

    public static int flag_round_af=0x7f070189;

    public static int flag_round_ag=0x7f07018a;

    public static int flag_round_al=0x7f07018b;

    public static int flag_round_am=0x7f07018c;

    public static int flag_round_ao=0x7f07018d;

    public static int flag_round_ar=0x7f07018e;

    public static int flag_round_at=0x7f07018f;

    public static int flag_round_au=0x7f070190;

    public static int flag_round_az=0x7f070191;

    public static int flag_round_ba=0x7f070192;

    public static int flag_round_bb=0x7f070193;

    public static int flag_round_bd=0x7f070194;

    public static int flag_round_be=0x7f070195;

    public static int flag_round_bf=0x7f070196;

    public static int flag_round_bg=0x7f070197;

    public static int flag_round_bh=0x7f070198;

    public static int flag_round_bi=0x7f070199;

    public static int flag_round_bj=0x7f07019a;

    public static int flag_round_bn=0x7f07019b;

    public static int flag_round_bo=0x7f07019c;

    public static int flag_round_br=0x7f07019d;

    public static int flag_round_bs=0x7f07019e;

    public static int flag_round_bt=0x7f07019f;

    public static int flag_round_bw=0x7f0701a0;

    public static int flag_round_by=0x7f0701a1;

    public static int flag_round_bz=0x7f0701a2;

    public static int flag_round_ca=0x7f0701a3;

    public static int flag_round_cd=0x7f0701a4;

    public static int flag_round_cf=0x7f0701a5;

    public static int flag_round_cg=0x7f0701a6;

    public static int flag_round_ch=0x7f0701a7;

    public static int flag_round_ci=0x7f0701a8;

    public static int flag_round_cl=0x7f0701a9;

    public static int flag_round_cm=0x7f0701aa;

    public static int flag_round_cn=0x7f0701ab;

    public static int flag_round_co=0x7f0701ac;

    public static int flag_round_cr=0x7f0701ad;

    public static int flag_round_cu=0x7f0701ae;

    public static int flag_round_cv=0x7f0701af;

    public static int flag_round_cy=0x7f0701b0;

    public static int flag_round_cz=0x7f0701b1;

    public static int flag_round_de=0x7f0701b2;

    public static int flag_round_dj=0x7f0701b3;

    public static int flag_round_dk=0x7f0701b4;

    public static int flag_round_dm=0x7f0701b5;

    public static int flag_round_do=0x7f0701b6;

    public static int flag_round_dz=0x7f0701b7;

    public static int flag_round_ec=0x7f0701b8;

    public static int flag_round_ee=0x7f0701b9;

    public static int flag_round_eg=0x7f0701ba;

    public static int flag_round_er=0x7f0701bb;

    public static int flag_round_es=0x7f0701bc;

    public static int flag_round_et=0x7f0701bd;

    public static int flag_round_fi=0x7f0701be;

    public static int flag_round_fj=0x7f0701bf;

    public static int flag_round_fm=0x7f0701c0;

    public static int flag_round_fr=0x7f0701c1;

    public static int flag_round_ga=0x7f0701c2;

    public static int flag_round_gb=0x7f0701c3;

    public static int flag_round_gd=0x7f0701c4;

    public static int flag_round_ge=0x7f0701c5;

    public static int flag_round_gh=0x7f0701c6;

    public static int flag_round_gm=0x7f0701c7;

    public static int flag_round_gn=0x7f0701c8;

    public static int flag_round_gq=0x7f0701c9;

    public static int flag_round_gr=0x7f0701ca;

    public static int flag_round_gt=0x7f0701cb;

    public static int flag_round_gw=0x7f0701cc;

    public static int flag_round_gy=0x7f0701cd;

    public static int flag_round_hn=0x7f0701ce;

    public static int flag_round_hr=0x7f0701cf;

    public static int flag_round_ht=0x7f0701d0;

    public static int flag_round_hu=0x7f0701d1;

    public static int flag_round_id=0x7f0701d2;

    public static int flag_round_ie=0x7f0701d3;

    public static int flag_round_il=0x7f0701d4;

    public static int flag_round_in=0x7f0701d5;

    public static int flag_round_iq=0x7f0701d6;

    public static int flag_round_ir=0x7f0701d7;

    public static int flag_round_is=0x7f0701d8;

    public static int flag_round_it=0x7f0701d9;

    public static int flag_round_jm=0x7f0701da;

    public static int flag_round_jo=0x7f0701db;

    public static int flag_round_jp=0x7f0701dc;

    public static int flag_round_ke=0x7f0701dd;

    public static int flag_round_kg=0x7f0701de;

    public static int flag_round_kh=0x7f0701df;

    public static int flag_round_ki=0x7f0701e0;

    public static int flag_round_km=0x7f0701e1;

    public static int flag_round_kn=0x7f0701e2;

    public static int flag_round_kp=0x7f0701e3;

    public static int flag_round_kr=0x7f0701e4;

    public static int flag_round_kw=0x7f0701e5;

    public static int flag_round_kz=0x7f0701e6;

    public static int flag_round_la=0x7f0701e7;

    public static int flag_round_lb=0x7f0701e8;

    public static int flag_round_lc=0x7f0701e9;

    public static int flag_round_li=0x7f0701ea;

    public static int flag_round_lk=0x7f0701eb;

    public static int flag_round_lr=0x7f0701ec;

    public static int flag_round_ls=0x7f0701ed;

    public static int flag_round_lt=0x7f0701ee;

    public static int flag_round_lu=0x7f0701ef;

    public static int flag_round_lv=0x7f0701f0;

    public static int flag_round_ly=0x7f0701f1;

    public static int flag_round_ma=0x7f0701f2;

    public static int flag_round_mc=0x7f0701f3;

    public static int flag_round_md=0x7f0701f4;

    public static int flag_round_me=0x7f0701f5;

    public static int flag_round_mg=0x7f0701f6;

    public static int flag_round_mh=0x7f0701f7;

    public static int flag_round_mk=0x7f0701f8;

    public static int flag_round_ml=0x7f0701f9;

    public static int flag_round_mm=0x7f0701fa;

    public static int flag_round_mn=0x7f0701fb;

    public static int flag_round_mr=0x7f0701fc;

    public static int flag_round_mt=0x7f0701fd;

    public static int flag_round_mu=0x7f0701fe;

    public static int flag_round_mv=0x7f0701ff;

    public static int flag_round_mw=0x7f070200;

    public static int flag_round_mx=0x7f070201;

    public static int flag_round_my=0x7f070202;

    public static int flag_round_mz=0x7f070203;

    public static int flag_round_na=0x7f070204;

    public static int flag_round_ne=0x7f070205;

    public static int flag_round_ng=0x7f070206;

    public static int flag_round_ni=0x7f070207;

    public static int flag_round_nl=0x7f070208;

    public static int flag_round_no=0x7f070209;

    public static int flag_round_np=0x7f07020a;

    public static int flag_round_nr=0x7f07020b;

    public static int flag_round_nz=0x7f07020c;

    public static int flag_round_om=0x7f07020d;

    public static int flag_round_pa=0x7f07020e;

    public static int flag_round_pe=0x7f07020f;

    public static int flag_round_pg=0x7f070210;

    public static int flag_round_ph=0x7f070211;

    public static int flag_round_pk=0x7f070212;

    public static int flag_round_pl=0x7f070213;

    public static int flag_round_ps=0x7f070214;

    public static int flag_round_pt=0x7f070215;

    public static int flag_round_pw=0x7f070216;

    public static int flag_round_py=0x7f070217;

    public static int flag_round_qa=0x7f070218;

    public static int flag_round_ro=0x7f070219;

    public static int flag_round_rs=0x7f07021a;

    public static int flag_round_ru=0x7f07021b;

    public static int flag_round_rw=0x7f07021c;

    public static int flag_round_sa=0x7f07021d;

    public static int flag_round_sb=0x7f07021e;

    public static int flag_round_sc=0x7f07021f;

    public static int flag_round_sd=0x7f070220;

    public static int flag_round_se=0x7f070221;

    public static int flag_round_sg=0x7f070222;

    public static int flag_round_si=0x7f070223;

    public static int flag_round_sk=0x7f070224;

    public static int flag_round_sl=0x7f070225;

    public static int flag_round_sm=0x7f070226;

    public static int flag_round_sn=0x7f070227;

    public static int flag_round_so=0x7f070228;

    public static int flag_round_sr=0x7f070229;

    public static int flag_round_ss=0x7f07022a;

    public static int flag_round_st=0x7f07022b;

    public static int flag_round_sv=0x7f07022c;

    public static int flag_round_sy=0x7f07022d;

    public static int flag_round_sz=0x7f07022e;

    public static int flag_round_td=0x7f07022f;

    public static int flag_round_tg=0x7f070230;

    public static int flag_round_th=0x7f070231;

    public static int flag_round_tj=0x7f070232;

    public static int flag_round_tl=0x7f070233;

    public static int flag_round_tm=0x7f070234;

    public static int flag_round_tn=0x7f070235;

    public static int flag_round_to=0x7f070236;

    public static int flag_round_tr=0x7f070237;

    public static int flag_round_tt=0x7f070238;

    public static int flag_round_tv=0x7f070239;

    public static int flag_round_tz=0x7f07023a;

    public static int flag_round_ua=0x7f07023b;

    public static int flag_round_ug=0x7f07023c;

    public static int flag_round_us=0x7f07023d;

    public static int flag_round_uy=0x7f07023e;

    public static int flag_round_uz=0x7f07023f;

    public static int flag_round_va=0x7f070240;

    public static int flag_round_vc=0x7f070241;

    public static int flag_round_ve=0x7f070242;

    public static int flag_round_vn=0x7f070243;

    public static int flag_round_vu=0x7f070244;

    public static int flag_round_ws=0x7f070245;

    public static int flag_round_ye=0x7f070246;

    public static int flag_round_za=0x7f070247;

    public static int flag_round_zm=0x7f070248;

    public static int flag_round_zw=0x7f070249;

    public static int fog_segment_0=0x7f07024a;

    public static int fog_segment_1=0x7f07024b;

    public static int fog_segment_2=0x7f07024c;

    public static int fog_segment_3=0x7f07024d;

    public static int fog_segment_4=0x7f07024e;

    public static int fog_segment_5=0x7f07024f;

    public static int fog_segment_6=0x7f070250;

    public static int fog_segment_7=0x7f070251;

    public static int fog_segment_8=0x7f070252;

    public static int fog_segment_9=0x7f070253;

    public static int forest_24dp_5f6368_fill1_wght100_grad0_opsz24=0x7f070254;

    public static int ic_add=0x7f070267;

    public static int ic_add_location_alt=0x7f070268;

    public static int ic_altitude_fill=0x7f070269;

    public static int ic_arrow_back=0x7f07026a;

    public static int ic_arrow_north_east=0x7f07026b;

    public static int ic_arrow_right=0x7f07026c;

    public static int ic_badge=0x7f07026d;

    public static int ic_badge_fill=0x7f07026e;

    public static int ic_bounds_type_circle=0x7f07026f;

    public static int ic_bounds_type_rectangle=0x7f070270;

    public static int ic_close=0x7f070277;

    public static int ic_contact_at=0x7f070278;

    public static int ic_contact_book=0x7f070279;

    public static int ic_contact_mail=0x7f07027a;

    public static int ic_contact_qq=0x7f07027b;

    public static int ic_contact_question=0x7f07027c;

    public static int ic_copy=0x7f07027d;

    public static int ic_data_clear=0x7f07027e;

    public static int ic_delete=0x7f07027f;

    public static int ic_draw_trace=0x7f070280;

    public static int ic_eraser=0x7f070281;

    public static int ic_explore=0x7f070282;

    public static int ic_explore_fill=0x7f070283;

    public static int ic_folder_empty=0x7f070284;

    public static int ic_folder_failed=0x7f070285;

    public static int ic_grid_dashboard=0x7f070286;

    public static int ic_help=0x7f070287;

    public static int ic_latlng_fill=0x7f070288;

    public static int ic_launcher_background=0x7f070289;

    public static int ic_launcher_foreground=0x7f07028a;

    public static int ic_location=0x7f07028b;

    public static int ic_location_fill=0x7f07028c;

    public static int ic_location_marker_dir=0x7f07028d;

    public static int ic_location_my=0x7f07028e;

    public static int ic_location_my_fill=0x7f07028f;

    public static int ic_lock=0x7f070290;

    public static int ic_lock_fill=0x7f070291;

    public static int ic_map_address=0x7f070292;

    public static int ic_map_address_fill=0x7f070293;

    public static int ic_map_mask=0x7f070294;

    public static int ic_map_mask_fill=0x7f070295;

    public static int ic_map_tilt=0x7f070296;

    public static int ic_map_tilt_fill=0x7f070297;

    public static int ic_marker_place=0x7f070298;

    public static int ic_membership_more=0x7f070299;

    public static int ic_membership_record=0x7f07029a;

    public static int ic_monthly_report=0x7f07029b;

    public static int ic_naviagtion_trace=0x7f07029c;

    public static int ic_navigate_next=0x7f07029d;

    public static int ic_open_in_new=0x7f07029e;

    public static int ic_palette=0x7f07029f;

    public static int ic_passport=0x7f0702a0;

    public static int ic_passport_fill=0x7f0702a1;

    public static int ic_password_switch_hide=0x7f0702a2;

    public static int ic_password_switch_show=0x7f0702a3;

    public static int ic_question_mark=0x7f0702a4;

    public static int ic_radio_button_checked=0x7f0702a5;

    public static int ic_radio_button_unchecked=0x7f0702a6;

    public static int ic_redo=0x7f0702a7;

    public static int ic_rhombus=0x7f0702a8;

    public static int ic_save=0x7f0702a9;

    public static int ic_screen_lock=0x7f0702aa;

    public static int ic_screen_rotate=0x7f0702ab;

    public static int ic_screen_rotate_fill=0x7f0702ac;

    public static int ic_screenshot_portrait=0x7f0702ad;

    public static int ic_settings=0x7f0702ae;

    public static int ic_settings_about=0x7f0702af;

    public static int ic_settings_archive=0x7f0702b0;

    public static int ic_settings_area_unit=0x7f0702b1;

    public static int ic_settings_arrow_upward=0x7f0702b2;

    public static int ic_settings_cloud=0x7f0702b3;

    public static int ic_settings_contact=0x7f0702b4;

    public static int ic_settings_csv=0x7f0702b5;

    public static int ic_settings_dark_mode=0x7f0702b6;

    public static int ic_settings_data_backup=0x7f0702b7;

    public static int ic_settings_data_managment=0x7f0702b8;

    public static int ic_settings_data_recovery=0x7f0702b9;

    public static int ic_settings_debug=0x7f0702ba;

    public static int ic_settings_faq=0x7f0702bb;

    public static int ic_settings_fill=0x7f0702bc;

    public static int ic_settings_fog_performance=0x7f0702bd;

    public static int ic_settings_fog_world=0x7f0702be;

    public static int ic_settings_folder=0x7f0702bf;

    public static int ic_settings_general=0x7f0702c0;

    public static int ic_settings_gpx=0x7f0702c1;

    public static int ic_settings_haptic=0x7f0702c2;

    public static int ic_settings_help=0x7f0702c3;

    public static int ic_settings_import=0x7f0702c4;

    public static int ic_settings_instruction=0x7f0702c5;

    public static int ic_settings_kml=0x7f0702c6;

    public static int ic_settings_language=0x7f0702c7;

    public static int ic_settings_lifetime_footpints=0x7f0702c8;

    public static int ic_settings_ling_gan=0x7f0702c9;

    public static int ic_settings_location=0x7f0702ca;

    public static int ic_settings_location_interval=0x7f0702cb;

    public static int ic_settings_map=0x7f0702cc;

    public static int ic_settings_mark_check=0x7f0702cd;

    public static int ic_settings_mark_error=0x7f0702ce;

    public static int ic_settings_membership=0x7f0702cf;

    public static int ic_settings_membership_terms=0x7f0702d0;

    public static int ic_settings_number_format=0x7f0702d1;

    public static int ic_settings_permission_management=0x7f0702d2;

    public static int ic_settings_privacy=0x7f0702d3;

    public static int ic_settings_refresh=0x7f0702d4;

    public static int ic_settings_third_party=0x7f0702d5;

    public static int ic_settings_user_agreement=0x7f0702d6;

    public static int ic_settings_version=0x7f0702d7;

    public static int ic_settings_website=0x7f0702d8;

    public static int ic_signal_1=0x7f0702d9;

    public static int ic_signal_2=0x7f0702da;

    public static int ic_signal_3=0x7f0702db;

    public static int ic_speed_fill=0x7f0702dc;

    public static int ic_star_big=0x7f0702dd;

    public static int ic_text_fields=0x7f0702de;

    public static int ic_time_fill=0x7f0702df;

    public static int ic_undo=0x7f0702e0;

    public static int ic_visibility_off=0x7f0702e1;

    public static int ic_visibility_on=0x7f0702e2;

    public static int ic_wifi=0x7f0702e3;

    public static int map_marker_building_attraction=0x7f0702e4;

    public static int map_marker_building_bag=0x7f0702e5;

    public static int map_marker_building_bank=0x7f0702e6;

    public static int map_marker_building_bar=0x7f0702e7;

    public static int map_marker_building_bath=0x7f0702e8;

    public static int map_marker_building_cafe=0x7f0702e9;

    public static int map_marker_building_call=0x7f0702ea;

    public static int map_marker_building_casino=0x7f0702eb;

    public static int map_marker_building_chair=0x7f0702ec;

    public static int map_marker_building_church=0x7f0702ed;

    public static int map_marker_building_dining=0x7f0702ee;

    public static int map_marker_building_domain=0x7f0702ef;

    public static int map_marker_building_elevator=0x7f0702f0;

    public static int map_marker_building_fastfood=0x7f0702f1;

    public static int map_marker_building_floor=0x7f0702f2;

    public static int map_marker_building_grill=0x7f0702f3;

    public static int map_marker_building_gym=0x7f0702f4;

    public static int map_marker_building_home=0x7f0702f5;

    public static int map_marker_building_home_work=0x7f0702f6;

    public static int map_marker_building_hospital=0x7f0702f7;

    public static int map_marker_building_hotel=0x7f0702f8;

    public static int map_marker_building_library=0x7f0702f9;

    public static int map_marker_building_mail=0x7f0702fa;

    public static int map_marker_building_museum=0x7f0702fb;

    public static int map_marker_building_pharmacy=0x7f0702fc;

    public static int map_marker_building_restaurant=0x7f0702fd;

    public static int map_marker_building_school=0x7f0702fe;

    public static int map_marker_building_shopping=0x7f0702ff;

    public static int map_marker_building_store=0x7f070300;

    public static int map_marker_building_temple=0x7f070301;

    public static int map_marker_nature_egg=0x7f070302;

    public static int map_marker_nature_flower=0x7f070303;

    public static int map_marker_nature_foot=0x7f070304;

    public static int map_marker_nature_grass=0x7f070305;

    public static int map_marker_nature_landscape=0x7f070306;

    public static int map_marker_nature_landscape2=0x7f070307;

    public static int map_marker_nature_park=0x7f070308;

    public static int map_marker_nature_people=0x7f070309;

    public static int map_marker_nature_pets=0x7f07030a;

    public static int map_marker_nature_tree=0x7f07030b;

    public static int map_marker_nature_water=0x7f07030c;

    public static int map_marker_sign_bookmark=0x7f07030d;

    public static int map_marker_sign_check=0x7f07030e;

    public static int map_marker_sign_close=0x7f07030f;

    public static int map_marker_sign_directions=0x7f070310;

    public static int map_marker_sign_explore=0x7f070311;

    public static int map_marker_sign_explore2=0x7f070312;

    public static int map_marker_sign_family=0x7f070313;

    public static int map_marker_sign_favorite=0x7f070314;

    public static int map_marker_sign_flag=0x7f070315;

    public static int map_marker_sign_help=0x7f070316;

    public static int map_marker_sign_info=0x7f070317;

    public static int map_marker_sign_map=0x7f070318;

    public static int map_marker_sign_person=0x7f070319;

    public static int map_marker_sign_photo=0x7f07031a;

    public static int map_marker_sign_pin=0x7f07031b;

    public static int map_marker_sign_route=0x7f07031c;

    public static int map_marker_sign_star=0x7f07031d;

    public static int map_marker_sports_arts=0x7f07031e;

    public static int map_marker_sports_baseball=0x7f07031f;

    public static int map_marker_sports_basketball=0x7f070320;

    public static int map_marker_sports_bike=0x7f070321;

    public static int map_marker_sports_bolf=0x7f070322;

    public static int map_marker_sports_diving=0x7f070323;

    public static int map_marker_sports_football=0x7f070324;

    public static int map_marker_sports_hiking=0x7f070325;

    public static int map_marker_sports_pool=0x7f070326;

    public static int map_marker_sports_rowing=0x7f070327;

    public static int map_marker_sports_run=0x7f070328;

    public static int map_marker_sports_sailing=0x7f070329;

    public static int map_marker_sports_soccer=0x7f07032a;

    public static int map_marker_sports_surfing=0x7f07032b;

    public static int map_marker_sports_tennis=0x7f07032c;

    public static int map_marker_sports_volleyball=0x7f07032d;

    public static int map_marker_traffic_airline=0x7f07032e;

    public static int map_marker_traffic_boat=0x7f07032f;

    public static int map_marker_traffic_bus=0x7f070330;

    public static int map_marker_traffic_cable=0x7f070331;

    public static int map_marker_traffic_car=0x7f070332;

    public static int map_marker_traffic_flight=0x7f070333;

    public static int map_marker_traffic_flyover=0x7f070334;

    public static int map_marker_traffic_gas=0x7f070335;

    public static int map_marker_traffic_helicopter=0x7f070336;

    public static int map_marker_traffic_railway=0x7f070337;

    public static int map_marker_traffic_road=0x7f070338;

    public static int map_marker_traffic_subway=0x7f070339;

    public static int map_marker_traffic_ticket=0x7f07033a;

    public static int map_marker_weather_air=0x7f07033b;

    public static int map_marker_weather_bolt=0x7f07033c;

    public static int map_marker_weather_cloud=0x7f07033d;

    public static int map_marker_weather_cyclone=0x7f07033e;

    public static int map_marker_weather_foggy=0x7f07033f;

    public static int map_marker_weather_night=0x7f070340;

    public static int map_marker_weather_rainbow=0x7f070341;

    public static int map_marker_weather_rainy=0x7f070342;

    public static int map_marker_weather_snowy=0x7f070343;

    public static int map_marker_weather_storm=0x7f070344;

    public static int map_marker_weather_sunny=0x7f070345;

    public static int map_marker_weather_thunderstorm=0x7f070346;

    public static int map_marker_weather_twilight=0x7f070347;

    public static int pic_dashboard_guide=0x7f070369;

    public static int pic_dashboard_guide_arrow=0x7f07036a;

    public static int pic_jianguoyun_app_1=0x7f07036b;

    public static int pic_jianguoyun_app_2=0x7f07036c;

    public static int pic_jianguoyun_app_3=0x7f07036d;

    public static int pic_jianguoyun_app_4=0x7f07036e;

    public static int pic_jianguoyun_app_5=0x7f07036f;

    public static int pic_jianguoyun_app_6=0x7f070370;

    public static int pic_third_app_data_fog_machine_1=0x7f070371;

    public static int pic_third_app_data_fog_machine_2=0x7f070372;

    public static int pic_third_app_data_fog_machine_3=0x7f070373;

    public static int pic_third_app_data_fog_machine_4=0x7f070374;

    public static int pic_third_app_data_fog_machine_5=0x7f070375;

    public static int pic_third_app_data_fog_machine_6=0x7f070376;

    public static int pic_third_app_data_fog_machine_7=0x7f070377;

    public static int pic_third_app_data_fog_machine_8=0x7f070378;

    public static int pic_third_app_data_lifetime_footprints_1=0x7f070379;

    public static int pic_third_app_data_lifetime_footprints_2=0x7f07037a;

    public static int pic_third_app_data_lifetime_footprints_3=0x7f07037b;

    public static int pic_third_app_data_lifetime_footprints_4=0x7f07037c;

    public static int pic_third_app_data_ling_gan_1=0x7f07037d;

    public static int pic_third_app_data_ling_gan_2=0x7f07037e;

    public static int pic_third_app_data_ling_gan_3=0x7f07037f;

    public static int pic_worldmap_af=0x7f070380;

    public static int pic_worldmap_as=0x7f070381;

    public static int pic_worldmap_cn=0x7f070382;

    public static int pic_worldmap_eu=0x7f070383;

    public static int pic_worldmap_na=0x7f070384;

    public static int pic_worldmap_oc=0x7f070385;

    public static int pic_worldmap_sa=0x7f070386;

    public static int ic_map_center=0x7f070387;

    public static int ic_map_marker=0x7f070388;

    public static int ic_menu_close_clear_cancel=0x7f070389;

    public static int mapbox_ic_attribution=0x7f07038a;

    private drawable() {
    }
  }

/**
 * Each field is the integer ID of one string resource. Pass it to Context.getString or
 * Resources.getString to get the text for the current locale. The fields are static but not final,
 * so they are not constant expressions. That means they cannot be case labels in a switch, and an
 * assignment to any of them changes the lookup for every later reader. Every ID here has the
 * Android form 0xPPTTEEEE, with package byte 0x7f, type byte 0x10 and the entry index in the low
 * 16 bits. For example, about = 0x7f10001b has entry index 0x001b = 27. IDs rise in the same order
 * as the field names but leave gaps: add is 0x7f10001d and the next field is 0x7f10001f. So never
 * derive one ID from another by adding one. An ID identifies a string only within one build of the
 * app, so preferences, snapshots, exports and backups should store the field name or the text, not
 * the number.
 */
public static final class string {
	public static int about = 0x7f10001b;
	public static int about_voyage_revealed = 0x7f10001c;
	public static int add = 0x7f10001d;
	/**
	 * The 59 agc_ fields run without gaps from 0x7f10001f to 0x7f100059 (0x59 - 0x1f + 1 = 59).
	 * Their hex suffixes are opaque, so match them character for character. Sort order is by the
	 * suffix text, and digits come before letters.
	 */
	public static int agc_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E = 0x7f10001f;
	public static int agc_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 0x7f100020;
	public static int agc_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 0x7f100021;
	public static int agc_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = 0x7f100022;
	public static int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 0x7f100023;
	public static int agc_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 0x7f100024;
	/**
	 * This suffix (1F79...) has no agc_plugin_ field with the same suffix.
	 */
	public static int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA = 0x7f100025;
	public static int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 0x7f100026;
	public static int agc_346F273384FE025F17324187A93E7E3BFB08DD081290E00F942EE066625A31DD = 0x7f100027;
	public static int agc_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35 = 0x7f100028;
	public static int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 0x7f100029;
	public static int agc_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 0x7f10002a;
	public static int agc_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18 = 0x7f10002b;
	public static int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 0x7f10002c;
	public static int agc_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 0x7f10002d;
	public static int agc_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 0x7f10002e;
	public static int agc_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 0x7f10002f;
	public static int agc_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 0x7f100030;
	public static int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 0x7f100031;
	public static int agc_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 0x7f100032;
	public static int agc_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 0x7f100033;
	public static int agc_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = 0x7f100034;
	public static int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 0x7f100035;
	public static int agc_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 0x7f100036;
	public static int agc_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 0x7f100037;
	public static int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 0x7f100038;
	public static int agc_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 0x7f100039;
	public static int agc_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 0x7f10003a;
	public static int agc_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 0x7f10003b;
	public static int agc_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 0x7f10003c;
	public static int agc_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 0x7f10003d;
	public static int agc_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 0x7f10003e;
	public static int agc_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 0x7f10003f;
	public static int agc_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 0x7f100040;
	public static int agc_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 0x7f100041;
	public static int agc_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 0x7f100042;
	public static int agc_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3 = 0x7f100043;
	public static int agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 0x7f100044;
	public static int agc_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C = 0x7f100045;
	public static int agc_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 0x7f100046;
	public static int agc_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 0x7f100047;
	public static int agc_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865 = 0x7f100048;
	public static int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 0x7f100049;
	public static int agc_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 0x7f10004a;
	/**
	 * This suffix (B9EA...) has no agc_plugin_ field with the same suffix.
	 */
	public static int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC = 0x7f10004b;
	public static int agc_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D = 0x7f10004c;
	public static int agc_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = 0x7f10004d;
	public static int agc_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 0x7f10004e;
	public static int agc_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 0x7f10004f;
	public static int agc_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 0x7f100050;
	public static int agc_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 0x7f100051;
	public static int agc_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 0x7f100052;
	/**
	 * This suffix (D961...) has no agc_plugin_ field with the same suffix.
	 */
	public static int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F = 0x7f100053;
	public static int agc_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = 0x7f100054;
	public static int agc_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 0x7f100055;
	public static int agc_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D = 0x7f100056;
	/**
	 * This suffix (F56D...) has no agc_plugin_ field with the same suffix.
	 */
	public static int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767 = 0x7f100057;
	public static int agc_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 0x7f100058;
	public static int agc_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5 = 0x7f100059;
	/**
	 * The 57 agc_plugin_ fields run without gaps from 0x7f10005a to 0x7f100092 (0x92 - 0x5a + 1 =
	 * 57). Most repeat a suffix from the agc_ group, but the two sets differ by six names. Four
	 * suffixes appear only with agc_ and two only with agc_plugin_. Code that pairs the groups by
	 * suffix must handle a missing partner on either side and must not pair them by position.
	 * Position 6 here is 20C3..., while position 6 in the agc_ group is 1F79....
	 */
	public static int agc_plugin_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E = 0x7f10005a;
	public static int agc_plugin_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 0x7f10005b;
	public static int agc_plugin_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 0x7f10005c;
	public static int agc_plugin_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = 0x7f10005d;
	public static int agc_plugin_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 0x7f10005e;
	public static int agc_plugin_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 0x7f10005f;
	/**
	 * Only in this group; there is no agc_ field ending in 20C3....
	 */
	public static int agc_plugin_20C39C427C0DC45EDDE623F1961B39EF8692D82E13D5C53E83B87FE9C2545BE3 = 0x7f100060;
	public static int agc_plugin_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 0x7f100061;
	public static int agc_plugin_346F273384FE025F17324187A93E7E3BFB08DD081290E00F942EE066625A31DD = 0x7f100062;
	public static int agc_plugin_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35 = 0x7f100063;
	public static int agc_plugin_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 0x7f100064;
	public static int agc_plugin_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 0x7f100065;
	public static int agc_plugin_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18 = 0x7f100066;
	public static int agc_plugin_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 0x7f100067;
	public static int agc_plugin_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 0x7f100068;
	public static int agc_plugin_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 0x7f100069;
	public static int agc_plugin_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 0x7f10006a;
	public static int agc_plugin_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 0x7f10006b;
	public static int agc_plugin_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 0x7f10006c;
	public static int agc_plugin_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 0x7f10006d;
	public static int agc_plugin_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 0x7f10006e;
	public static int agc_plugin_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = 0x7f10006f;
	public static int agc_plugin_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 0x7f100070;
	public static int agc_plugin_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 0x7f100071;
	public static int agc_plugin_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 0x7f100072;
	public static int agc_plugin_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 0x7f100073;
	public static int agc_plugin_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 0x7f100074;
	public static int agc_plugin_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 0x7f100075;
	public static int agc_plugin_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 0x7f100076;
	public static int agc_plugin_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 0x7f100077;
	public static int agc_plugin_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 0x7f100078;
	public static int agc_plugin_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 0x7f100079;
	public static int agc_plugin_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 0x7f10007a;
	public static int agc_plugin_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 0x7f10007b;
	public static int agc_plugin_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 0x7f10007c;
	public static int agc_plugin_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 0x7f10007d;
	public static int agc_plugin_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3 = 0x7f10007e;
	public static int agc_plugin_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 0x7f10007f;
	public static int agc_plugin_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C = 0x7f100080;
	public static int agc_plugin_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 0x7f100081;
	public static int agc_plugin_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 0x7f100082;
	public static int agc_plugin_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865 = 0x7f100083;
	public static int agc_plugin_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 0x7f100084;
	public static int agc_plugin_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 0x7f100085;
	public static int agc_plugin_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D = 0x7f100086;
	public static int agc_plugin_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = 0x7f100087;
	public static int agc_plugin_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 0x7f100088;
	public static int agc_plugin_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 0x7f100089;
	public static int agc_plugin_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 0x7f10008a;
	public static int agc_plugin_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 0x7f10008b;
	public static int agc_plugin_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 0x7f10008c;
	/**
	 * Only in this group; there is no agc_ field ending in DA2F....
	 */
	public static int agc_plugin_DA2F073E06F78938166F247273729DFE465BF7E46105C13CE7CC651047BF0CA4 = 0x7f10008d;
	public static int agc_plugin_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = 0x7f10008e;
	public static int agc_plugin_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 0x7f10008f;
	public static int agc_plugin_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D = 0x7f100090;
	public static int agc_plugin_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 0x7f100091;
	public static int agc_plugin_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5 = 0x7f100092;
	public static int agree = 0x7f100093;
	/**
	 * agree is 0x7f100093 and app_name is 0x7f100095. An ID between two neighbouring fields need
	 * not belong to any field of this class.
	 */
	public static int app_name = 0x7f100095;
	public static int area = 0x7f100096;
	public static int area_colon = 0x7f100097;
	public static int area_unit_km_2 = 0x7f100098;
	public static int area_unit_m_2 = 0x7f100099;
	public static int area_unit_mi_2 = 0x7f10009a;
	public static int area_unit_settings = 0x7f10009b;
	public static int auth_agree_and_continue = 0x7f10009c;
	public static int auth_disagree_and_quit = 0x7f10009d;
	public static int back = 0x7f10009e;
	public static int badge = 0x7f10009f;
	public static int badge_count_colon = 0x7f1000a0;
	/**
	 * badge_count_colon is 0x7f1000a0 and cancel is 0x7f1000a8, a jump of 8.
	 */
	public static int cancel = 0x7f1000a8;
	public static int china = 0x7f1000a9;
	public static int clear = 0x7f1000aa;
	public static int clear_all = 0x7f1000ab;
	public static int close = 0x7f1000ac;
	public static int cloud_backup = 0x7f1000af;
	public static int cloud_backup_401_dialog_text = 0x7f1000b0;
	public static int cloud_backup_401_pos_text = 0x7f1000b1;
	public static int cloud_backup_advanced_settings = 0x7f1000b2;
	public static int cloud_backup_auto_in_progress_tip = 0x7f1000b3;
	public static int cloud_backup_backup_in_progress = 0x7f1000b4;
	public static int cloud_backup_backup_now = 0x7f1000b5;
	public static int cloud_backup_backup_now_in_progress_tip = 0x7f1000b6;
	public static int cloud_backup_connection_failed = 0x7f1000b7;
	public static int cloud_backup_connection_loading = 0x7f1000b8;
	public static int cloud_backup_connection_success = 0x7f1000b9;
	public static int cloud_backup_connection_test = 0x7f1000ba;
	public static int cloud_backup_connection_test_failed = 0x7f1000bb;
	public static int cloud_backup_connection_test_first_tip = 0x7f1000bc;
	public static int cloud_backup_connection_test_success = 0x7f1000bd;
	public static int cloud_backup_data_management = 0x7f1000be;
	public static int cloud_backup_delete_confirm = 0x7f1000bf;
	public static int cloud_backup_delete_from_jianguoyun = 0x7f1000c0;
	public static int cloud_backup_download_failed = 0x7f1000c1;
	public static int cloud_backup_download_start = 0x7f1000c2;
	public static int cloud_backup_error_tip_401 = 0x7f1000c3;
	public static int cloud_backup_error_tip_net = 0x7f1000c4;
	public static int cloud_backup_error_tip_timeout = 0x7f1000c5;
	public static int cloud_backup_folder_empty = 0x7f1000c6;
	/**
	 * Four options in name order: day, month, none, week. The plain frequency_ series further down
	 * has only day, month and week, so an index cannot be shared between the two. Index 2 gives
	 * cloud_backup_frequency_none here but frequency_week there.
	 */
	public static int cloud_backup_frequency = 0x7f1000c7;
	public static int cloud_backup_frequency_day = 0x7f1000c8;
	public static int cloud_backup_frequency_month = 0x7f1000c9;
	public static int cloud_backup_frequency_none = 0x7f1000ca;
	public static int cloud_backup_frequency_week = 0x7f1000cb;
	public static int cloud_backup_guide_title = 0x7f1000cc;
	public static int cloud_backup_import_snapshot = 0x7f1000cd;
	public static int cloud_backup_invalid_file = 0x7f1000ce;
	public static int cloud_backup_jianguoyun = 0x7f1000cf;
	public static int cloud_backup_jianguoyun_account = 0x7f1000d0;
	public static int cloud_backup_jianguoyun_account_info = 0x7f1000d1;
	public static int cloud_backup_jianguoyun_password = 0x7f1000d2;
	public static int cloud_backup_last_backup_time_format = 0x7f1000d3;
	public static int cloud_backup_load_failed = 0x7f1000d4;
	public static int cloud_backup_manage_files = 0x7f1000d5;
	public static int cloud_backup_network_all = 0x7f1000d6;
	public static int cloud_backup_network_condition = 0x7f1000d7;
	public static int cloud_backup_network_wifi = 0x7f1000d8;
	public static int cloud_backup_refresh = 0x7f1000d9;
	public static int cloud_backup_server_info = 0x7f1000da;
	public static int cloud_backup_server_invalid_tip = 0x7f1000db;
	public static int cloud_backup_server_reset = 0x7f1000dc;
	public static int cloud_backup_server_save = 0x7f1000dd;
	public static int cloud_backup_server_saved_tip = 0x7f1000de;
	public static int cloud_backup_server_url_hint = 0x7f1000df;
	public static int cloud_backup_up_to_parent = 0x7f1000e0;
	public static int confirm = 0x7f1000e1;
	public static int confirm_add = 0x7f1000e2;
	public static int confirm_clear = 0x7f1000e3;
	public static int confirm_import = 0x7f1000e4;
	public static int contact_us = 0x7f1000e5;
	public static int contact_us_copyed = 0x7f1000e6;
	public static int contact_us_email = 0x7f1000e7;
	public static int contact_us_qq = 0x7f1000e8;
	public static int contact_us_weibo = 0x7f1000e9;
	public static int contact_us_xhs = 0x7f1000ea;
	public static int contact_us_zhihu = 0x7f1000eb;
	/**
	 * Seven continents, consecutive from 0x7f1000ec to 0x7f1000f2 in alphabetical order of the
	 * name suffix. That order says nothing about geography.
	 */
	public static int continent_africa = 0x7f1000ec;
	public static int continent_antarctica = 0x7f1000ed;
	public static int continent_asia = 0x7f1000ee;
	public static int continent_europe = 0x7f1000ef;
	public static int continent_north_america = 0x7f1000f0;
	public static int continent_oceania = 0x7f1000f1;
	public static int continent_south_america = 0x7f1000f2;
	public static int create_data_snapshot = 0x7f1000f3;
	public static int current_location = 0x7f1000f4;
	public static int dark_mode_settings = 0x7f1000f5;
	public static int data_clear = 0x7f1000f6;
	public static int data_clear_confirm = 0x7f1000f7;
	/**
	 * The numbered desc and title entries are not adjacent: desc_1 is 0x7f1000f8 and title_1 is
	 * 0x7f1000fd, with desc_tip, short and success in between. Pair them by name, not by offset.
	 */
	public static int data_clear_desc_1 = 0x7f1000f8;
	public static int data_clear_desc_2 = 0x7f1000f9;
	public static int data_clear_desc_tip = 0x7f1000fa;
	public static int data_clear_short = 0x7f1000fb;
	public static int data_clear_success = 0x7f1000fc;
	public static int data_clear_title_1 = 0x7f1000fd;
	public static int data_clear_title_2 = 0x7f1000fe;
	public static int data_export = 0x7f1000ff;
	public static int data_export_csv = 0x7f100100;
	public static int data_export_failed = 0x7f100101;
	public static int data_export_fwss = 0x7f100102;
	public static int data_export_gpx = 0x7f100103;
	public static int data_export_success = 0x7f100104;
	public static int data_import = 0x7f100105;
	public static int data_management = 0x7f100106;
	public static int data_parse_finish = 0x7f100107;
	public static int data_preview = 0x7f100108;
	public static int data_preview_desc = 0x7f100109;
	public static int data_snapshot = 0x7f10010a;
	public static int debug = 0x7f10010b;
	public static int debug_load_gps_finish = 0x7f10010c;
	public static int debug_pull_raw_points_file = 0x7f10010d;
	public static int debug_pull_raw_points_file_success = 0x7f10010e;
	public static int debug_replay_finish = 0x7f10010f;
	public static int debug_replay_started = 0x7f100110;
	public static int debug_start_replay = 0x7f100111;
	public static int delete = 0x7f100114;
	public static int draw_trace = 0x7f100115;
	public static int draw_trace_desc_empty = 0x7f100116;
	public static int draw_trace_desc_first = 0x7f100117;
	public static int draw_trace_desc_multi = 0x7f100118;
	public static int draw_trace_desc_title = 0x7f100119;
	public static int draw_trace_desc_too_far = 0x7f10011a;
	public static int draw_trace_desc_too_many_points = 0x7f10011b;
	public static int draw_trace_map_not_support_toast = 0x7f10011c;
	public static int draw_trace_membship_promt = 0x7f10011d;
	public static int draw_trace_save_dialog_tip = 0x7f10011e;
	public static int draw_trace_tip_content = 0x7f10011f;
	public static int draw_trace_tip_title = 0x7f100120;
	public static int empty_resource = 0x7f100122;
	public static int entry_ability_desc = 0x7f100123;
	public static int entry_ability_label = 0x7f100124;
	public static int entry_draw_trace_mode_toast = 0x7f100125;
	public static int entry_fog_style_settings_mode_toast = 0x7f100126;
	public static int entry_fog_style_settings_saved = 0x7f100127;
	public static int entry_full_screen_mode_toast = 0x7f100128;
	public static int entry_navigation_trace_mode_toast = 0x7f100129;
	public static int explored_area_label = 0x7f10012a;
	public static int explored_percentage_label = 0x7f10012b;
	public static int export_data_desc = 0x7f10012c;
	public static int export_data_desc_csv = 0x7f10012d;
	public static int export_data_desc_fwss = 0x7f10012e;
	public static int export_data_desc_gpx = 0x7f10012f;
	public static int faq = 0x7f100130;
	/**
	 * fog_performance_0 and _1 have matching fog_performance_tip_0 and _1 three entries later.
	 * Match a choice to its tip by the shared digit.
	 */
	public static int fog_performance_0 = 0x7f100131;
	public static int fog_performance_1 = 0x7f100132;
	public static int fog_performance_settings = 0x7f100133;
	public static int fog_performance_tip_0 = 0x7f100134;
	public static int fog_performance_tip_1 = 0x7f100135;
	public static int fog_style_density_denser = 0x7f100136;
	public static int fog_style_density_lighter = 0x7f100137;
	public static int fog_style_density_settings = 0x7f100138;
	public static int fog_style_settings = 0x7f100139;
	public static int fog_style_settings_fog_color = 0x7f10013a;
	public static int fog_style_settings_fog_mode = 0x7f10013b;
	public static int fog_style_settings_tip_content = 0x7f10013c;
	public static int fog_style_settings_tip_title = 0x7f10013d;
	public static int fog_style_settings_trace_color = 0x7f10013e;
	public static int fog_style_settings_trace_mode = 0x7f10013f;
	public static int fog_style_thickness_settings = 0x7f100140;
	public static int fog_style_thickness_thicker = 0x7f100141;
	public static int fog_style_thickness_thinner = 0x7f100142;
	/**
	 * Three entries with no "none" option, unlike cloud_backup_frequency_ above. See that series
	 * before mapping a stored choice to either set.
	 */
	public static int frequency_day = 0x7f100143;
	public static int frequency_month = 0x7f100144;
	public static int frequency_week = 0x7f100145;
	public static int general_settings = 0x7f100146;
	public static int geo_point_count_colon = 0x7f100147;
	public static int geo_point_sampling = 0x7f100148;
	public static int gps_accuracy = 0x7f100149;
	/**
	 * The four GPS states sort alphabetically as bad, good, none, normal (0x7f10014a to
	 * 0x7f10014d). The IDs do not rank signal quality: "good" sits between "bad" and "none". Map
	 * each state to its field explicitly.
	 */
	public static int gps_state_bad = 0x7f10014a;
	public static int gps_state_good = 0x7f10014b;
	public static int gps_state_none = 0x7f10014c;
	public static int gps_state_normal = 0x7f10014d;
	public static int haptic_feedback = 0x7f10014e;
	public static int haptic_feedback_tip = 0x7f10014f;
	public static int hide = 0x7f100150;
	/**
	 * hide is 0x7f100150 and this field is 0x7f10016e, so 29 ID values between them belong to no
	 * field here.
	 */
	public static int how_to_get_cloud_jianguoyun = 0x7f10016e;
	/**
	 * Six steps, consecutive from 0x7f10016f to 0x7f100174. Nothing in the class enforces that, so
	 * list the fields by name when showing them in order.
	 */
	public static int how_to_get_file_cloud_jianguoyun_1 = 0x7f10016f;
	public static int how_to_get_file_cloud_jianguoyun_2 = 0x7f100170;
	public static int how_to_get_file_cloud_jianguoyun_3 = 0x7f100171;
	public static int how_to_get_file_cloud_jianguoyun_4 = 0x7f100172;
	public static int how_to_get_file_cloud_jianguoyun_5 = 0x7f100173;
	public static int how_to_get_file_cloud_jianguoyun_6 = 0x7f100174;
	/**
	 * Eight steps, consecutive from 0x7f100175 to 0x7f10017c (0x17c - 0x175 + 1 = 8). Because IDs
	 * follow name order, a step named _10 would fall between _1 and _2, as location_interval_10s
	 * does below.
	 */
	public static int how_to_get_file_fog_machine_1 = 0x7f100175;
	public static int how_to_get_file_fog_machine_2 = 0x7f100176;
	public static int how_to_get_file_fog_machine_3 = 0x7f100177;
	public static int how_to_get_file_fog_machine_4 = 0x7f100178;
	public static int how_to_get_file_fog_machine_5 = 0x7f100179;
	public static int how_to_get_file_fog_machine_6 = 0x7f10017a;
	public static int how_to_get_file_fog_machine_7 = 0x7f10017b;
	public static int how_to_get_file_fog_machine_8 = 0x7f10017c;
	public static int how_to_get_file_guide = 0x7f10017d;
	/**
	 * Four steps, from 0x7f10017e to 0x7f100181.
	 */
	public static int how_to_get_file_lifetime_footprints_1 = 0x7f10017e;
	public static int how_to_get_file_lifetime_footprints_2 = 0x7f10017f;
	public static int how_to_get_file_lifetime_footprints_3 = 0x7f100180;
	public static int how_to_get_file_lifetime_footprints_4 = 0x7f100181;
	/**
	 * Three steps, from 0x7f100182 to 0x7f100184.
	 */
	public static int how_to_get_file_ling_gan_1 = 0x7f100182;
	public static int how_to_get_file_ling_gan_2 = 0x7f100183;
	public static int how_to_get_file_ling_gan_3 = 0x7f100184;
	public static int how_to_get_fog_machine_file = 0x7f100185;
	public static int how_to_get_lifetime_footprints_file = 0x7f100186;
	public static int how_to_get_ling_gan_file = 0x7f100187;
	public static int import_advanced_options = 0x7f100189;
	public static int import_confirm_dialog_text = 0x7f10018a;
	public static int import_coord_recomputing = 0x7f10018b;
	public static int import_coord_system_bd09 = 0x7f10018c;
	public static int import_coord_system_default = 0x7f10018d;
	public static int import_coord_system_gcj02 = 0x7f10018e;
	public static int import_coord_system_help = 0x7f10018f;
	public static int import_coord_system_label = 0x7f100190;
	public static int import_csv = 0x7f100191;
	public static int import_data = 0x7f100192;
	public static int import_fog_world = 0x7f100193;
	public static int import_gpx = 0x7f100194;
	public static int import_kml = 0x7f100195;
	public static int import_lifetime_footprints = 0x7f100196;
	public static int import_ling_gan = 0x7f100197;
	public static int import_name = 0x7f100198;
	public static int import_success_toast = 0x7f100199;
	public static int import_third_party_data = 0x7f10019a;
	public static int instruction = 0x7f10019d;
	/**
	 * km_2_format is a separate entry from area_unit_km_2 and sits far from it (0x7f1001a2 against
	 * 0x7f100098).
	 */
	public static int km_2_format = 0x7f1001a2;
	public static int kml_import_duration_desc = 0x7f1001a3;
	public static int language_chinese = 0x7f1001a4;
	public static int language_english = 0x7f1001a5;
	public static int language_settings = 0x7f1001a6;
	public static int level = 0x7f1001a7;
	public static int level_colon = 0x7f1001a8;
	public static int level_info_desc1 = 0x7f1001a9;
	public static int level_info_desc2 = 0x7f1001aa;
	public static int level_up_desc_1_format = 0x7f1001ab;
	public static int level_up_desc_2 = 0x7f1001ac;
	public static int location = 0x7f1001ad;
	public static int location_interval = 0x7f1001ae;
	/**
	 * Name order is not numeric order. location_interval_10s is 0x7f1001af and comes before
	 * location_interval_1s at 0x7f1001b0, so the IDs run 10s, 1s, 2s, 3s, 5s. A picker that lists
	 * intervals from short to long must name the fields in that order itself rather than sort by
	 * ID.
	 */
	public static int location_interval_10s = 0x7f1001af;
	public static int location_interval_1s = 0x7f1001b0;
	public static int location_interval_2s = 0x7f1001b1;
	public static int location_interval_3s = 0x7f1001b2;
	public static int location_interval_5s = 0x7f1001b3;
	public static int location_interval_tip = 0x7f1001b4;
	public static int location_permission_deny = 0x7f1001b5;
	public static int location_permission_desc = 0x7f1001b6;
	public static int location_permission_desc_failed = 0x7f1001b7;
	public static int location_service_notification_content = 0x7f1001b8;
	public static int location_settings = 0x7f1001b9;
	/**
	 * Three variants numbered 1 to 3, consecutive from 0x7f1001ba to 0x7f1001bc.
	 */
	public static int login_failed_1 = 0x7f1001ba;
	public static int login_failed_2 = 0x7f1001bb;
	public static int login_failed_3 = 0x7f1001bc;
	public static int make_order_failed_1 = 0x7f1001f5;
	public static int map_approval_desc = 0x7f1001f6;
	public static int map_approval_title = 0x7f1001f7;
	public static int map_auto_move_center = 0x7f1001f8;
	/**
	 * Items 0 to 3 run from 0x7f1001f9 to 0x7f1001fc, and the tips with the same digits run from
	 * 0x7f1001fd to 0x7f100200. Here item_i + 4 equals tip_i (0x7f1001f9 + 4 = 0x7f1001fd). That
	 * only reflects the current set of names, so look each tip up by name.
	 */
	public static int map_auto_move_center_item_0 = 0x7f1001f9;
	public static int map_auto_move_center_item_1 = 0x7f1001fa;
	public static int map_auto_move_center_item_2 = 0x7f1001fb;
	public static int map_auto_move_center_item_3 = 0x7f1001fc;
	public static int map_auto_move_center_tip_0 = 0x7f1001fd;
	public static int map_auto_move_center_tip_1 = 0x7f1001fe;
	public static int map_auto_move_center_tip_2 = 0x7f1001ff;
	public static int map_auto_move_center_tip_3 = 0x7f100200;
	public static int map_marker = 0x7f100201;
	public static int map_marker_add = 0x7f100202;
	public static int map_marker_add_tip = 0x7f100203;
	public static int map_marker_delete_all_tip = 0x7f100204;
	public static int map_marker_delete_all_toast = 0x7f100205;
	public static int map_marker_hide_all = 0x7f100206;
	public static int map_marker_max_tip_format = 0x7f100207;
	public static int map_marker_mode_toast = 0x7f100208;
	public static int map_marker_remove = 0x7f100209;
	public static int map_marker_remove_tip = 0x7f10020a;
	public static int map_marker_show_all = 0x7f10020b;
	public static int map_page_screen_rotate = 0x7f10020c;
	public static int map_page_screen_rotate_tip = 0x7f10020d;
	public static int map_style_black = 0x7f10020e;
	public static int map_style_blue = 0x7f10020f;
	public static int map_style_petal_standard = 0x7f100210;
	public static int map_style_petal_standard_dark = 0x7f100211;
	public static int map_style_purple = 0x7f100212;
	public static int map_style_satellite = 0x7f100213;
	public static int map_style_settings = 0x7f100214;
	public static int map_style_standard = 0x7f100215;
	public static int map_style_standard_dark = 0x7f100216;
	public static int map_style_street_normal = 0x7f100217;
	public static int map_style_white = 0x7f100218;
	public static int mapbox_access_token = 0x7f100219;
	public static int mapbox_attributionTelemetryMessage = 0x7f10021b;
	public static int marker_count_colon = 0x7f100228;
	public static int mask = 0x7f100229;
	public static int membership_center = 0x7f10022a;
	public static int membership_create_purchase_failed = 0x7f10022b;
	public static int membership_enter_remption_code = 0x7f10022c;
	public static int membership_expired_in_format = 0x7f10022d;
	public static int membership_free_user_limit_format = 0x7f10022e;
	public static int membership_level_exceed = 0x7f10022f;
	public static int membership_lifetime = 0x7f100230;
	public static int membership_manage_subscription = 0x7f100231;
	public static int membership_plan_annual = 0x7f100232;
	public static int membership_plan_lifetime = 0x7f100233;
	public static int membership_privilege = 0x7f100234;
	public static int membership_privilege_backup = 0x7f100235;
	public static int membership_privilege_backup_desc = 0x7f100236;
	public static int membership_privilege_import = 0x7f100237;
	public static int membership_privilege_import_desc = 0x7f100238;
	public static int membership_privilege_more = 0x7f100239;
	public static int membership_privilege_more_desc = 0x7f10023a;
	public static int membership_privilege_record = 0x7f10023b;
	public static int membership_privilege_record_desc = 0x7f10023c;
	public static int membership_promt = 0x7f10023d;
	public static int membership_purchase_now = 0x7f10023e;
	public static int membership_purchased = 0x7f10023f;
	public static int membership_query_failed_device_not_support = 0x7f100240;
	public static int membership_query_failed_normal = 0x7f100241;
	public static int membership_query_failed_not_signed = 0x7f100242;
	public static int membership_query_failed_region_not_support = 0x7f100243;
	public static int membership_redeem = 0x7f100244;
	public static int membership_redeem_failed_account = 0x7f100245;
	public static int membership_redeem_failed_invliad = 0x7f100246;
	/**
	 * Here the digit follows "network" with no underscore, unlike login_failed_1. Callers must
	 * spell each name exactly as declared.
	 */
	public static int membership_redeem_failed_network1 = 0x7f100247;
	public static int membership_redeem_failed_network2 = 0x7f100248;
	public static int membership_redeem_failed_used = 0x7f100249;
	public static int membership_redeem_membership = 0x7f10024a;
	public static int membership_redeem_success = 0x7f10024b;
	public static int membership_terms = 0x7f10024c;
	public static int meter_format = 0x7f10024d;
	public static int module_desc = 0x7f10024e;
	public static int monthly_report_badge_title = 0x7f10024f;
	public static int monthly_report_calendar_title = 0x7f100250;
	public static int monthly_report_first_visit = 0x7f100251;
	public static int monthly_report_footnote = 0x7f100252;
	public static int monthly_report_level_no_change = 0x7f100253;
	public static int monthly_report_level_title = 0x7f100254;
	public static int monthly_report_load_failed = 0x7f100255;
	public static int monthly_report_new_area_title = 0x7f100256;
	public static int monthly_report_next_month = 0x7f100257;
	public static int monthly_report_pixel_map_title = 0x7f100258;
	public static int monthly_report_prev_month = 0x7f100259;
	/**
	 * prev_month and prev_month_format are two separate entries (0x7f100259 and 0x7f10025a). Using
	 * one in place of the other selects different text.
	 */
	public static int monthly_report_prev_month_format = 0x7f10025a;
	public static int monthly_report_region_countries = 0x7f10025b;
	public static int monthly_report_region_provinces = 0x7f10025c;
	public static int monthly_report_region_title = 0x7f10025d;
	public static int monthly_report_save_long_image = 0x7f10025e;
	public static int monthly_report_save_square_image = 0x7f10025f;
	public static int monthly_report_stat_active_days = 0x7f100260;
	public static int monthly_report_stat_best_day = 0x7f100261;
	public static int monthly_report_stat_longest_streak = 0x7f100262;
	public static int monthly_report_stat_unit_day_of_month = 0x7f100263;
	public static int monthly_report_title = 0x7f100264;
	public static int monthly_report_total_area_end = 0x7f100265;
	public static int more = 0x7f100266;
	public static int navigation_trace = 0x7f100268;
	public static int navigation_trace_add_waypoint = 0x7f100269;
	public static int navigation_trace_desc_empty = 0x7f10026a;
	public static int navigation_trace_desc_first = 0x7f10026b;
	public static int navigation_trace_desc_last = 0x7f10026c;
	public static int navigation_trace_desc_title = 0x7f10026d;
	public static int navigation_trace_desc_too_many_points = 0x7f10026e;
	public static int navigation_trace_fetch_direction = 0x7f10026f;
	public static int navigation_trace_fetch_direction_again = 0x7f100270;
	public static int navigation_trace_fetch_failed_api = 0x7f100271;
	public static int navigation_trace_fetch_failed_size = 0x7f100272;
	public static int navigation_trace_map_not_support_toast = 0x7f100273;
	public static int navigation_trace_save_dialog_tip = 0x7f100274;
	public static int navigation_trace_set_end = 0x7f100275;
	public static int navigation_trace_set_start = 0x7f100276;
	public static int navigation_trace_tip_content = 0x7f100277;
	/**
	 * Three transportation entries numbered 0 to 2, consecutive from 0x7f100278 to 0x7f10027a. The
	 * digit is the only link between a stored choice and its label.
	 */
	public static int navigation_trace_transportation_0 = 0x7f100278;
	public static int navigation_trace_transportation_1 = 0x7f100279;
	public static int navigation_trace_transportation_2 = 0x7f10027a;
	public static int navigation_trace_waypoint_tip = 0x7f10027b;
	public static int next = 0x7f10027c;
	public static int number_format_settings = 0x7f10027e;
	public static int obtained_format = 0x7f10027f;
	public static int official_website = 0x7f100281;
	public static int open = 0x7f100283;
	public static int passport = 0x7f100284;
	public static int pay_failed = 0x7f100285;
	public static int percentage = 0x7f100286;
	public static int permission_background_location = 0x7f100287;
	public static int permission_background_location_tip = 0x7f100288;
	public static int permission_coarse_location = 0x7f100289;
	public static int permission_coarse_location_tip = 0x7f10028a;
	public static int permission_fine_location = 0x7f10028b;
	public static int permission_fine_location_tip = 0x7f10028c;
	public static int permission_management = 0x7f10028d;
	public static int permission_notification = 0x7f10028e;
	public static int permission_notification_tip = 0x7f10028f;
	public static int permission_switch_battery_optimize = 0x7f100290;
	public static int permission_switch_battery_optimize_tip = 0x7f100291;
	public static int permission_switch_location = 0x7f100292;
	public static int permission_switch_location_tip = 0x7f100293;
	public static int privacy_policy = 0x7f100294;
	public static int privacy_policy_quoted = 0x7f100295;
	public static int quit = 0x7f100296;
	public static int quit_draw_trace_mode_without_save = 0x7f100297;
	public static int quit_fog_style_settings_mode_without_save = 0x7f100298;
	public static int quit_navigation_trace_mode_without_save = 0x7f100299;
	public static int quit_trace_eraser_mode_without_save = 0x7f10029a;
	public static int rarity = 0x7f10029d;
	public static int read_file_failed = 0x7f10029e;
	public static int recently_earned = 0x7f10029f;
	public static int record_started_toast = 0x7f1002a0;
	public static int recovery_from_snapshot = 0x7f1002a1;
	public static int refresh_purchase = 0x7f1002a2;
	public static int refresh_purchase_failed = 0x7f1002a3;
	public static int refresh_purchase_not_login = 0x7f1002a4;
	public static int refresh_purchase_success = 0x7f1002a5;
	public static int reselect = 0x7f1002a6;
	public static int reset_to_default = 0x7f1002a7;
	public static int restart_app_tip = 0x7f1002a8;
	public static int restart_app_tip_force = 0x7f1002a9;
	public static int revealed_area = 0x7f1002aa;
	public static int rotate = 0x7f1002ab;
	public static int rotate_screen = 0x7f1002ac;
	public static int save = 0x7f1002ad;
	public static int screen_always_on_in_recording = 0x7f1002ae;
	public static int screen_always_on_in_recording_tip = 0x7f1002af;
	public static int screenshot = 0x7f1002b0;
	public static int screenshot_failed = 0x7f1002b1;
	public static int screenshot_mode = 0x7f1002b2;
	public static int screenshot_success = 0x7f1002b3;
	public static int select_csv_file = 0x7f1002b5;
	public static int select_csv_file_desc = 0x7f1002b6;
	public static int select_export_path = 0x7f1002b7;
	public static int select_export_path_others = 0x7f1002b8;
	public static int select_file = 0x7f1002b9;
	public static int select_file_desc = 0x7f1002ba;
	public static int select_file_empty = 0x7f1002bb;
	public static int select_file_ext_error_format = 0x7f1002bc;
	public static int select_fog_machine_file = 0x7f1002bd;
	public static int select_fog_machine_file_desc = 0x7f1002be;
	public static int select_gpx_file = 0x7f1002bf;
	public static int select_gpx_file_desc = 0x7f1002c0;
	public static int select_kml_file = 0x7f1002c1;
	public static int select_kml_file_desc = 0x7f1002c2;
	public static int select_lifetime_footprints_file = 0x7f1002c3;
	public static int select_lifetime_footprints_file_desc = 0x7f1002c4;
	public static int select_ling_gan_file = 0x7f1002c5;
	public static int select_ling_gan_file_desc = 0x7f1002c6;
	public static int select_voyage_revealed_cloud_file = 0x7f1002c7;
	public static int select_voyage_revealed_cloud_file_desc = 0x7f1002c8;
	public static int select_voyage_revealed_file = 0x7f1002c9;
	public static int select_voyage_revealed_file_desc = 0x7f1002ca;
	public static int settings = 0x7f1002cc;
	public static int settings_turn_off = 0x7f1002cd;
	public static int settings_turn_on = 0x7f1002ce;
	public static int show = 0x7f1002cf;
	public static int snapshot_create_failed = 0x7f1002d0;
	public static int snapshot_create_success = 0x7f1002d1;
	public static int start = 0x7f1002d2;
	public static int start_create = 0x7f1002d3;
	public static int start_export = 0x7f1002d4;
	public static int start_location_failed_tip = 0x7f1002d5;
	public static int start_record_settings = 0x7f1002d6;
	/**
	 * Items 0 to 2 run from 0x7f1002d7 to 0x7f1002d9, and the tips with the same digits run from
	 * 0x7f1002da to 0x7f1002dc. Pair each item with its tip by the shared digit.
	 */
	public static int start_record_settings_item_0 = 0x7f1002d7;
	public static int start_record_settings_item_1 = 0x7f1002d8;
	public static int start_record_settings_item_2 = 0x7f1002d9;
	public static int start_record_settings_tip_0 = 0x7f1002da;
	public static int start_record_settings_tip_1 = 0x7f1002db;
	public static int start_record_settings_tip_2 = 0x7f1002dc;
	public static int start_voyage = 0x7f1002dd;
	public static int subscription_renewal = 0x7f1002df;
	public static int sync_with_system = 0x7f1002e1;
	public static int system_location_switch_off = 0x7f1002e2;
	public static int system_settings = 0x7f1002e3;
	public static int third_party_license = 0x7f1002e6;
	public static int tilt = 0x7f1002e7;
	public static int to_settings = 0x7f1002e8;
	public static int total_distance_colon = 0x7f1002eb;
	public static int trace_eraser = 0x7f1002ec;
	public static int trace_eraser_add_bounds = 0x7f1002ed;
	public static int trace_eraser_desc_empty = 0x7f1002ee;
	public static int trace_eraser_desc_more = 0x7f1002ef;
	public static int trace_eraser_desc_title = 0x7f1002f0;
	public static int trace_eraser_desc_too_many_rect = 0x7f1002f1;
	public static int trace_eraser_desc_zoom = 0x7f1002f2;
	public static int trace_eraser_mode_toast = 0x7f1002f3;
	public static int trace_eraser_save_dialog_tip = 0x7f1002f4;
	public static int trace_eraser_start_clear = 0x7f1002f5;
	public static int trace_eraser_success = 0x7f1002f6;
	public static int undo = 0x7f1002f7;
	/**
	 * undo is 0x7f1002f7 and user_agreement is 0x7f10030e, a jump of 23.
	 */
	public static int user_agreement = 0x7f10030e;
	public static int user_agreement_quoted = 0x7f10030f;
	public static int user_auth_desc = 0x7f100310;
	/**
	 * The unnumbered user_auth_desc (0x7f100310) sorts just before _1. A loop over _1 to _3 leaves
	 * it out.
	 */
	public static int user_auth_desc_1 = 0x7f100311;
	public static int user_auth_desc_2 = 0x7f100312;
	public static int user_auth_desc_3 = 0x7f100313;
	public static int user_auth_welcome = 0x7f100314;
	public static int user_auth_welcome_desc = 0x7f100315;
	public static int user_guide = 0x7f100316;
	public static int user_guide_record_tip_content = 0x7f100317;
	public static int user_guide_record_tip_recording = 0x7f100318;
	public static int user_guide_tip_draw_trace = 0x7f100319;
	public static int user_guide_tip_fog_style_settings = 0x7f10031a;
	public static int user_guide_tip_map_marker = 0x7f10031b;
	public static int user_guide_tip_navigation_trace = 0x7f10031c;
	public static int user_guide_tip_screenshot = 0x7f10031d;
	public static int user_guide_tip_trace_eraser = 0x7f10031e;
	public static int version = 0x7f10031f;
	public static int voyage = 0x7f100320;
	public static int voyage_badge = 0x7f100321;
	public static int voyage_badge_desc = 0x7f100322;
	public static int voyage_passport = 0x7f100323;
	public static int voyage_passport_desc = 0x7f100324;
	public static int wechat_login = 0x7f100325;
	public static int wechat_login_failed = 0x7f100326;
	public static int wechat_switch_account = 0x7f100327;
	public static int wifi_auto_pause = 0x7f100328;
	public static int wifi_auto_pause_add_current = 0x7f100329;
	public static int wifi_auto_pause_add_manual = 0x7f10032a;
	public static int wifi_auto_pause_delete_confirm = 0x7f10032b;
	public static int wifi_auto_pause_input_hint = 0x7f10032c;
	public static int wifi_auto_pause_input_title = 0x7f10032d;
	public static int wifi_auto_pause_no_wifi = 0x7f10032e;
	public static int wifi_auto_pause_tip_off = 0x7f10032f;
	public static int wifi_auto_pause_tip_on = 0x7f100330;
	public static int wifi_auto_pause_whitelist = 0x7f100331;
	public static int wifi_auto_pause_whitelist_empty = 0x7f100332;
	public static int world = 0x7f100333;

	/**
	 * Private and empty, so the class cannot be instantiated. Every member is static and is read
	 * through the class name.
	 */
	public static int attrib_do_not_use = 0x7f100334;
	public static int attrib_use = 0x7f100335;
	public static int attribution_error = 0x7f100336;
	public static int filter_rec = 0x7f100337;
	public static int frag_help_dialog_more_info = 0x7f100338;
	public static int frag_home_attribution_title = 0x7f100339;
	public static int make_sure_about_processed_locations = 0x7f10033a;
	public static int map_marker_map_center = 0x7f10033b;
	public static int map_marker_title = 0x7f10033c;
	public static int mapbox_telemetryLink = 0x7f100224;
	public static int navigation_trace_continue = 0x7f10033e;
	public static int privacy_policy_title = 0x7f10033f;
	public static int trace_eraser_done = 0x7f100340;
	public static int user_agreement_title = 0x7f100341;
	private string() {
	}
}
}
