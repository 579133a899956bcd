package es.tributario.servico.certidao;

import es.brucutu.utils.TreatString;
import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.stm.interfaces.IStmCadastro;
import es.model.stm.types.TpCadastroStmType;

/**
 * Substituto da biblioteca da empresa: busca a empresa do município, a empresa de fora ou o autônomo para a
 * Certidão de Inscrição Municipal.
 */
public class CertidaoCadastroMunicipalServico {

	private final Conexao conexao;

	public CertidaoCadastroMunicipalServico(Conexao conexao) {
		this.conexao = conexao;
	}

	public IStmCadastro buscarCadastroPorTipoENrInscricao(TpCadastroStmType tpCadastro, Integer nrInscricao) {
		switch (tpCadastro) {
		case EMPRESA_DO_MUNICIPIO:
			return buscar("StmEmpresaModel WHERE nrInscricaoEmpresa", nrInscricao);
		case EMPRESA_FORA:
			return buscar("StmEmpresaForaModel WHERE nrInscricaoEmpresaFora", nrInscricao);
		case AUTONOMO:
			return buscar("StmAutonomoModel WHERE nrInscricaoAutonomo", nrInscricao);
		default:
			return null;
		}
	}

	/** O CPF ou CNPJ pode vir com máscara. */
	public IStmCadastro buscarCadastroPorTipoECpfCnpj(TpCadastroStmType tpCadastro, String cpfCnpj) {
		String documento = TreatString.removeMascaraDocumento(cpfCnpj);
		switch (tpCadastro) {
		case EMPRESA_DO_MUNICIPIO:
			return buscar("StmEmpresaModel WHERE pessoaJuridica.cnpj", documento);
		case EMPRESA_FORA:
			return buscar("StmEmpresaForaModel WHERE pessoaJuridica.cnpj", documento);
		case AUTONOMO:
			return buscar("StmAutonomoModel WHERE pessoaFisica.cpf", documento);
		default:
			return null;
		}
	}

	private IStmCadastro buscar(String entidadeECampo, Object valor) {
		ConsultaComParametros consulta = new ConsultaComParametros(IStmCadastro.class);
		consulta.concatenar("FROM " + entidadeECampo + " = :valor");
		consulta.adicionarParametro("valor", valor);
		return conexao.buscarPrimeiroResultado(consulta);
	}
}
