package com.dalvoro.voyagerevealedandroid;

public final class R {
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

    private drawable() {
    }
  }
}
