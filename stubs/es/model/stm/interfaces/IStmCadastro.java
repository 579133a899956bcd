package es.model.stm.interfaces;

import es.model.stm.types.TpCadastroStmType;

/**
 * Substituto da biblioteca da empresa: o que todo cadastro do sistema tributário informa.
 */
public interface IStmCadastro {

	Integer getId();

	Integer getNrInscricao();

	String getNmCadastro();

	String getNrDocumento();

	TpCadastroStmType getTpCadastroStm();
}
