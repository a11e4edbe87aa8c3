package com.cyvezo.SyveLor;

/**
 * Holder type of Flights_FileConfix.footballTeamAvialable. No code fills or reads that field: the
 * answer of /api/ticket/footballTeam is a JSON array and is kept as a JSONArray
 * (Flights_FileConfix.FootballTeamReturnResults) instead, so this class has no members.
 */
public class footballTeamAvialable {

}
