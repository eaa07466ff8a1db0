package net

/** One request whose outcome a RequestCallback receives. */
interface Call
